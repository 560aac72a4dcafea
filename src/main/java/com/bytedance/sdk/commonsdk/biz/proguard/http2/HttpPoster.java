/*
 * Sends JSON bodies by HTTP POST and returns the response text or passes it to a callback. Every
 * public entry point ends in executePost. That method opens an HttpURLConnection, adds device, app
 * and token headers plus any the caller supplies, writes the body and reads the reply. The signed,
 * body and string variants go through postInternal, which has the reply decoded with appKey.
 * postJsonEncrypted has the reply parsed as plain text instead. The map-taking methods turn the
 * map into JSON first and reject a null or empty map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StreamCloser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpPoster extends RequestUtil {


    /**
     * Logs the request body, sends it with decoding on, then logs the decoded reply before
     * returning it. Entries in params become extra headers and may set the timeout.
     */
    public static String postSigned(String url, String userAgent, String body, Map<String, Object> params) throws Throwable{
        Logger2.logHttpBody(body,url);
        String string = postInternal(url, userAgent, body, params);
        Logger2.logHttpBody(string,url);
        return string;
    }
    /**
     * executePost returns this text as-is for HTTP 204, so callers cannot tell it apart from a
     * body that decodes to the same string.
     */
    private static final String noContentCode ="204";
    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then decodes all the bytes at
     * once as UTF-8. Decoding only at the end keeps a multi-byte character from being split across
     * chunks. This method does not close the stream; executePost does that.
     */
    private static String readStream(InputStream input) throws Throwable {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = input.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        return new String(baos.toByteArray(), "UTF-8");
    }

    /**
     * Throws before any network call if content is null or empty. Otherwise it sends the map as
     * JSON through postSigned and gives the reply to callback on the calling thread. A null
     * callback simply drops the reply.
     */
    public static void postMapAsync(String url, Map<String, Object> content, Map<String, Object> params, ResponseCallback callback) throws Throwable{
        if (content == null || content.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        JSONObject json = new JSONObject(content);
        String contentStr = json.toString();
        String result = postSigned(url, null, contentStr, params);
        if(callback!=null){
            callback.onSuccess(result);
        }
    }

    /**
     * Returns "204" for no content and the parsed body for 200. It throws IOException for any
     * other status, including redirects, because redirect following is turned off below.
     */
    public static String executePost(String url, String userAgent, String body, Map<String, Object> params, boolean needDecode) throws Throwable {
        PrintWriter writer = null;
        BufferedInputStream bis = null;
        String ret = "";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Charset", "utf-8");
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        // A null or empty userAgent falls back to "Android".
        userAgent = TextUtils.isEmpty(userAgent) ? "Android" : userAgent;
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setRequestProperty("appId", HzParameter.getAppIdentifier());
        connection.setRequestProperty("cid", HzParameter.getPlatId());
        connection.setRequestProperty("packageName", AppContextHolder.getContext().getPackageName());
        connection.setRequestProperty("deviceId", HzParameter.getDeviceIdentifier());
        connection.setRequestProperty("brand", HzParameter.getHardwareVersion());
        connection.setRequestProperty("model", HzParameter.getModel());
        connection.setRequestProperty("networkType", ""+ HzParameter.getNetworkType(AppContextHolder.getContext()));
        connection.setRequestProperty("appVersionCode", ""+ AppInfo2.getVersionCode(AppContextHolder.getContext()));
        connection.setRequestProperty("appVersionName" ,AppInfo2.getVersionName(AppContextHolder.getContext()));
        connection.setRequestProperty("operator" , ""+HzParameter.getOperatorName(AppContextHolder.getContext()));
        connection.setRequestProperty("appSign",AppInfo2.getAppSign(AppContextHolder.getContext()));
        connection.setRequestProperty("appMd5",AppInfo2.getAppMd5(AppContextHolder.getContext()));
        // Only the app name is URL-encoded; every other header value is sent exactly as returned.
        connection.setRequestProperty("appName",URLEncoder.encode(AppInfo2.getAppName(AppContextHolder.getContext()),"utf-8"));

        connection.setRequestProperty("hzToken",HzParameter.loadToken());


        // extra request headers supplied by the caller
        if (params != null && !params.isEmpty()) {
            // This loop runs after the fixed headers, so a caller key with the same name replaces
            // that header. The "timeout" key is sent as a header too.
            for (String key : params.keySet()) {
                connection.setRequestProperty(key, "" + params.get(key));
            }
        }
        connection.setInstanceFollowRedirects(false);

        // A "timeout" entry in params, in milliseconds, sets both the connect and read limits.
        // Without it, both use 30000 ms.
        if (params != null && params.containsKey("timeout")) {
            int timeout = (Integer)params.get("timeout");
            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
        } else {
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
        }
        connection.connect();

        try {
            writer = new PrintWriter(connection.getOutputStream());
            writer.print(body);
            writer.flush();

            // The response code is read only after the body has been flushed. The call blocks
            // until the server answers.
            int code = connection.getResponseCode();
            if(code==204){
                return  noContentCode;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
                if (needDecode) {

                    // needDecode picks parseResult with appKey or parseBody. Both receive the full
                    // body as one string.
                    ret = RequestUtil.parseResult(readStream(bis),appKey,true);
                } else {
                    ret = RequestUtil.parseBody(readStream(bis));
                }
            } else {

                throw new IOException("Http Status Code Error: " + code);
            }

        } catch (Throwable t) {
            throw t;
        } finally {
            StreamCloser.closeQuietly(writer, bis);
            // Runs on both success and failure, after the streams are closed, and logs each
            // response header.
            Map<String, List<String>> m = connection.getHeaderFields();
            Logger2.debug5("显示响应Header信息...\n");
            for (Map.Entry<String, List<String>> entry : m.entrySet()) {
                Logger2.debug5("Key : " + entry.getKey() +
                        " ,Value : " + entry.getValue());
            }
        }

        return ret;
    }
    // key used to decode encrypted responses
 public static final String  appKey = "YOUR_APP_KEY";
    /**
     * Works like postMapAsync, with the same empty-content check, but skips decoding. The reply
     * goes through parseBody, with no extra headers and the default 30000 ms timeouts.
     */
    public static void postJsonEncrypted(String url, Map<String, Object> content, ResponseCallback callback) throws Throwable {
        if (content == null || content.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        JSONObject json = new JSONObject(content);
        String body = json.toString();
        Logger2.logHttpBody(body,url);
        String string = executePost(url, null, body, null, false);
        Logger2.logHttpBody(string,url);
        if (null != callback) {
            callback.onSuccess( string);
        }
    }





    /**
     * Works like postSigned but passes no params, so the timeouts stay at 30000 ms and no extra
     * headers are sent.
     */
    public static String postBody(String url, String userAgent, String body) throws Throwable{
        Logger2.logHttpBody(body,url);
        String string = postInternal(url, userAgent, body, null);
        Logger2.logHttpBody(string,url);
        return  string;
    }

    /**
     * Rejects null or empty content, then sends the JSON through postString, which uses the
     * decoding path.
     */
    public static void postJsonAsync(String url, Map<String, Object> content, ResponseCallback callback) throws Throwable{
        if (content == null || content.size() <= 0) {
            throw new Throwable("Post request failed, check content, content is null !!");
        }
        JSONObject json = new JSONObject(content);
        String result = postString(url, json.toString());
        if(callback!=null){
            callback.onSuccess(  result);
        }
    }

    public static String postString(String url, String content) throws Throwable {
        return postBody(url, null, content);
    }

    /**
     * Calls executePost with needDecode set to true; postSigned and postBody both reach it.
     */
    private static String postInternal(String url, String userAgent, String content, Map<String, Object> params) throws Throwable {
        return executePost(url, userAgent, content, params, true);
    }
}
