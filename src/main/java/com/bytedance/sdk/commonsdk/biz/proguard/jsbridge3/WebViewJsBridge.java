/*
 * Builds JavaScript call strings for a CustomWebView and runs them on the Android main thread.
 * callJs and callJsWithCallback turn a function name and string arguments into
 * "javascript:name(args)". formatParams keeps JSON text as it is and quotes everything else. Both
 * calls go through postJs, which logs the script and runs evaluateJavascript on the main looper,
 * with or without a result callback; loadUrl is a separate path straight to the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsBridge {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    protected CustomWebView webView;

    public WebViewJsBridge(CustomWebView webView) {
        this.webView = webView;
    }

    public void callJsNoArgs(String methodName) {
        callJs(methodName, null);
    }

    /** Tells the page about an app event by calling its JavaScript function of that name. */
    public void sendEvent(String eventName) {
        callJsNoArgs(eventName);
    }

    private void postJs(final String js, final ValueCallback<String> callback) {
        Logger2.info4("X5JS", "js:" + js);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, callback);
            }
        });
    }

    /**
     * Text counts as JSON only if it parses: text starting with "[" must be an array, anything
     * else an object. So "123" or "true" are not JSON here, and "  [1]" with leading spaces is
     * tried as an object and fails.
     */
    private static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            if (content.startsWith("[")) {
                new JSONArray(content);
            } else {
                new JSONObject(content);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Joins the arguments with " , " and no trailing separator; for example "a" and {"k":1} give
     * "a" , {"k":1}.
     */
    private String formatParams(final String... arg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arg.length; i++) {
            String content = arg[i];
            if (!isJson(content)) {
                // A null argument becomes the text "null" through String.valueOf and is then
                // quoted, so the script receives the string "null" rather than null.
                sb.append(JSONObject.quote(String.valueOf(content)));
            } else {
                sb.append(content);
            }
            //后缀不需要加逗号
            if (i != arg.length - 1) {
                sb.append(" , ");
            }
        }
        return sb.toString();
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread; otherwise it is posted and runs later, in
        // posting order.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }


    public void callJs(String javaScript, String... arg) {
        StringBuilder sb = new StringBuilder();
        // Example: callJs("show", "hi", "[1,2]") sends javascript:show("hi" , [1,2]); with a null
        // or empty argument array it sends javascript:show(); no result is delivered because
        // sendJs passes no callback.
        sb.append("javascript:" + javaScript);
        if (arg == null || arg.length == 0) {
            sb.append("()");
        } else {
            sb.append("(");
            sb.append(formatParams(arg));
            sb.append(")");
        }
        sendJs(sb.toString());

    }

    public void callJsWithCallback(String javaScript, ValueCallback<String> success, String... arg) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:" + javaScript);
        if (arg == null || arg.length == 0) {
            sb.append("()");
        } else {
            sb.append("(");
            sb.append(formatParams(arg));
            sb.append(")");
        }

        postJs(sb.toString(), success);
    }

    private void sendJs(final String js) {
        postJs(js, null);
    }

    /**
     * Package-private so JsLoadRunnable can reach it; unlike postJs it neither logs nor switches
     * threads.
     */
    final void loadUrl(String js) {
        webView.loadUrl(js);
    }

    private void evaluateJavascript(String js, final ValueCallback<String> success) {
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // A null callback is allowed; the result is then discarded.
                if (success != null) {
                    success.onReceiveValue(value);
                }
            }
        });
    }

}
