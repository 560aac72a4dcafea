/*
 * Sends a parameter map as a multipart/form-data POST and passes the parsed response to the
 * callback. Each map entry becomes one form field, and a random UUID serves as the boundary. The
 * body is written in a single write. A 200 response is then read line by line, joined, and handed
 * to RequestUtil.parseResult with the caller's key. Any failure is rethrown wrapped as "Post
 * request failed", including a non-200 status or an exception from the callback. Streams and the
 * connection are released in finally.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StreamCloser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class MultipartPoster extends RequestUtil {
    public static void post(String url, String key, Map<String, Object> params, ResponseCallback callback)
            throws Throwable {
        StringBuilder result = new StringBuilder();
        // A null or empty map is rejected before any connection is opened, and this error is not
        // wrapped.
        if (params == null || params.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        // Logs the URL and the full parameter map as JSON before anything is sent.
        LogUtil.debug5("上行: url: " + url + ", param: " + new JSONObject(params).toString());
        HttpURLConnection conn = null;
        BufferedReader inReader = null;
        // A new boundary is made for each call. It must match both the Content-Type header and
        // every delimiter that writeMultipartBody writes.
        String boundary = UUID.randomUUID().toString();
        DataOutputStream out = null;
        InputStream inputStream = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);// 允许输入流
            conn.setDoOutput(true);// 允许输出流
            conn.setRequestProperty("User-agent", USER_AGENT);
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            out = new DataOutputStream(conn.getOutputStream());
            writeMultipartBody(boundary, params, out);

            // The body has already been flushed at this point. Reading the status code waits for
            // the server's reply.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                inReader = new BufferedReader(new InputStreamReader(inputStream, CHARSET));
                String readLine;
                // readLine drops line breaks, so a body spread over several lines is joined
                // without them before parsing.
                while ((readLine = inReader.readLine()) != null) {
                    result.append(readLine);
                }
                String resultStr = result.toString();
                if (callback != null) {
                    // Passing false makes parseResult decrypt, so the callback receives the
                    // decrypted obj field, or "" when obj is empty.
                    callback.onSuccess(RequestUtil.parseResult(resultStr, key, false));
                }
            } else {
                throw new Throwable("Post request failed, error Code: " + conn.getResponseCode());
            }
        } catch (Throwable e) {
            // This also catches the non-200 Throwable thrown above, so the status code ends up in
            // the cause.
            throw new Throwable("Post request failed", e);

        } finally {
            StreamCloser.close(inReader, out, inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Builds each part as --boundary, a Content-Disposition line naming the field, a blank line,
     * and then value.toString(). For example, {a=1} with boundary B gives
     * "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n1\r\n", and the whole body ends
     * with "--B--".
     */
    private static void writeMultipartBody(final String boundary, final Map<String, Object> params,
                                           final DataOutputStream out) throws Throwable {
        StringBuilder content = new StringBuilder();
        Set<String> set = params.keySet();
        for (String key : set) {
            Object value = params.get(key);
            content.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(key).append("\"").append("\r\n")
                    .append("\r\n").append(value).append("\r\n");
        }
        content.append("\r\n").append("--").append(boundary).append("--").append("\r\n");
        out.write(content.toString().getBytes(CHARSET));
        out.flush();
    }
}
