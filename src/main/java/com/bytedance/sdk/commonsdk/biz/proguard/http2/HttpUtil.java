/*
 * Simple GET helper that opens an HttpURLConnection with 20-second connect and read timeouts, no
 * caching and no redirect following. It returns the body as a UTF-8 string. Any status other than
 * 200 raises an IOException, and this includes 3xx because redirects are not followed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.StreamCloser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    /**
     * Collects 1024-byte chunks until end of stream, then decodes everything at once, so a
     * multi-byte character split across two chunks stays intact.
     */
    private static String readStream(InputStream inputStream) throws Throwable {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        int i;
        while((i = inputStream.read(buf)) != -1) {
            byteArrayOutputStream.write(buf, 0, i);
        }


        return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
    }

    public static String getWithUserAgent(String url, String userAgent) throws Throwable {


        URL realUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
        conn.setRequestMethod("GET");
        // Falls back to "Android" when no user agent is given; get passes null to use this
        // default.
        conn.setRequestProperty("User-Agent", TextUtils.isEmpty(userAgent) ? "Android" : userAgent);
        conn.setUseCaches(false);
        conn.setInstanceFollowRedirects(false);
        conn.setReadTimeout(20000);
        conn.setConnectTimeout(20000);
        conn.connect();

        InputStream inputStream = null;

        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Http Status Code Error: " + code);
            }
            inputStream = new BufferedInputStream(conn.getInputStream());
            return readStream(inputStream);
        } finally {
            // Runs even when the status check throws; closing is left to StreamCloser, since
            // inputStream may still be null.
            StreamCloser.close(inputStream);
        }
    }

    public static String get(String url) throws Throwable {
        return getWithUserAgent(url, null);
    }

}
