package com.dream.sdkutils;

import com.dream.interfaces.IhttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs a JSON body on the shared pool and reports the reply body (HTTP 200) or the failure to
 * the callback, with the caller's objects handed back unchanged.
 */
public final class AppHttpClient {
    /** Flag passed to the callback for a POST. */
    public static final int FLAG_POST = 1;

    private AppHttpClient() {
    }

    public static void sendPost(final String url, final String body, final Map<String, String> headers,
                                final IhttpCallBack callBack, final Object[] objects) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
                    }
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        if (callBack != null) {
                            callBack.onError("http " + code, code, FLAG_POST, objects);
                        }
                        return;
                    }
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                    }
                    if (callBack != null) {
                        callBack.onSuccess(buf.toString("UTF-8"), FLAG_POST, objects);
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onError(String.valueOf(e.getMessage()), -1, FLAG_POST, objects);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
