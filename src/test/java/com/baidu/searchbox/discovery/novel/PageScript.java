package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in page's own bridge calls, made as its script makes them (Robolectric's WebView runs no
 * JavaScript): each `Name.method('text')` of the page reaches the object the app added to the web
 * view as Name (addJavascriptInterface), through its @JavascriptInterface method of that name.
 */
public final class PageScript {
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((?:'((?:[^'\\\\]|\\\\.)*)')?\\)");

    private PageScript() {
    }

    /** Fetches the page as the web view loads it (POST of postData, else GET) and runs its scripts. */
    public static String load(WebView view, String url, String postData) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Accept", "text/html");
        if (postData != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(postData.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(page);
        }
        String html = page.toString("UTF-8");
        Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
        while (script.find()) {
            run(view, script.group(1));
        }
        return html;
    }

    /** Taps the page's element with the id: runs its onclick. */
    public static void click(WebView view, String html, String id) throws Exception {
        Matcher m = Pattern.compile("id=\"" + id + "\"[^>]*onclick=\"([^\"]*)\"").matcher(html);
        assertNotNull("no onclick on #" + id, m.find() ? m : null);
        run(view, m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
    }

    private static void run(WebView view, String script) throws Exception {
        Matcher m = CALL.matcher(script);
        while (m.find()) {
            Object bridge = shadowOf(view).getJavascriptInterface(m.group(1));
            assertNotNull("the web view has no " + m.group(1), bridge);
            Method method = null;
            for (Method each : bridge.getClass().getMethods()) {
                if (each.getName().equals(m.group(2)) && each.isAnnotationPresent(JavascriptInterface.class)
                        && each.getParameterCount() == (m.group(3) == null ? 0 : 1)) {
                    method = each;
                }
            }
            assertNotNull(m.group(1) + " has no " + m.group(2), method);
            if (m.group(3) == null) {
                method.invoke(bridge);
            } else {
                method.invoke(bridge, m.group(3).replaceAll("\\\\(.)", "$1"));
            }
        }
    }
}
