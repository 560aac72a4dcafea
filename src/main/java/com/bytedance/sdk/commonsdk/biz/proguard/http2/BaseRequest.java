/*
 * Abstract base for HTTP requests in which each subclass supplies its parameters and path. The
 * base joins SdkConfig.BASE_URL with the path and hands the URL, parameters and callback to
 * HttpPoster or MultipartPoster. The isEnabled switch picks the route and also picks the cipher in
 * encryptParams. Static helpers read debug URLs from a JSON file named ".hzdebug" on external
 * storage and keep the results in static fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.AesUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.CryptoUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.sdk.core.SdkConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Filled after the debug file yields a value. A null or empty value makes the next call read
     * the file again.
     */
    private static String cachedRequestUrl;
    private static String cachedH5Url;

    /**
     * Picks the cipher by isEnabled: AesUtil with its own fixed key, or CryptoUtil with the
     * caller's key and UTF-8.
     */
    public static String encryptParams(String jsonString, String key) throws Throwable {
        if (isEnabled()) {
            return AesUtil.encrypt(jsonString, "YOUR_AES_KEY");
        } else {
            return CryptoUtil.encrypt(jsonString, key, "UTF-8");
        }
    }


    public abstract Map<String, Object> getParams() throws Throwable;

    public abstract String getPath();

    /**
     * Joins the two parts with no separator, so the path must carry its own leading slash, as in
     * "/user/api/wz/user/activity".
     */
    protected String getRequestUrl() {
        String url = getBaseUrl() + getPath();
        LogUtil.debug5("[url] :" + url);
        return url;
    }

    public String getBaseUrl() {
        return SdkConfig.BASE_URL;

    }

    /**
     * If the file parses but has no "h5" key, this returns "" without caching, so the file is read
     * again on the next call. If parsing fails, the exception is printed and the current cached
     * value is returned, which may be null.
     */
    public static String getH5DebugUrl() {
        if (TextUtils.isEmpty(cachedH5Url)) {
            File hzDir = new File(Environment.getExternalStorageDirectory(), ".hzdebug");
            FileUtil.ensureExists(hzDir);
            String debugConfig = FileUtils2.readFile(hzDir);
            try {
                JSONObject jsonObject = new JSONObject(debugConfig);
                if (!jsonObject.has("h5")) {
                    return "";
                }
                cachedH5Url = jsonObject.getString("h5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedH5Url;
    }

    /**
     * Follows the same caching and failure rules as getH5DebugUrl, but reads the "request" key.
     */
    public static String getRequestDebugUrl() {
        if (TextUtils.isEmpty(cachedRequestUrl)) {
            File hzDir = new File(Environment.getExternalStorageDirectory(), ".hzdebug");
            FileUtil.ensureExists(hzDir);
            String debugConfig = FileUtils2.readFile(hzDir);
            try {
                JSONObject jsonObject = new JSONObject(debugConfig);
                if (!jsonObject.has("request")) {
                    return "";
                }
                cachedRequestUrl = jsonObject.getString("request");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedRequestUrl;
    }

    /**
     * These device-collector account parameters are what ActivityRequest encrypts into its "data"
     * field.
     */
    public Map<String, Object> getDefaultParams() throws Throwable {
        Map<String, Object> deviceParams = DeviceInfoCollector.buildAccountParams();
        return deviceParams;
    }

    /**
     * Subclasses use this map as the outer request map, so entries they put into it are sent
     * unencrypted beside "data".
     */
    public Map<String, Object> getCommonParams() throws Throwable {
        Map<String, Object> accountParams = DeviceInfoCollector.buildDeviceParams();
        return accountParams;
    }

    /**
     * Posts through HttpPoster.postJsonEncrypted, and unlike the post methods it passes no key.
     */
    public void fetchAsync(ResponseCallback callback) throws Throwable {
        HttpPoster.postJsonEncrypted(getRequestUrl(), getParams(), callback);
    }

    /**
     * On the isEnabled route this sends through HttpPoster with extras {skType: 1}. Otherwise it
     * sends a multipart form, and key is then used by RequestUtil.parseResult to decrypt the
     * response.
     */
    public void post(String key, ResponseCallback callback) throws Throwable {
        if (isEnabled()) {
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("skType", 1);
            HttpPoster.postMapAsync(getRequestUrl(), getParams(), extraParams, callback);
        } else {
            MultipartPoster.post(getRequestUrl(), key, getParams(), callback);
        }
    }

    /**
     * The caller's extras are passed through as given; unlike post, skType is not added here.
     */
    public void postWithParams(String key, Map<String, Object> extraParams, ResponseCallback callback) throws Throwable {
        if (isEnabled()) {
            HttpPoster.postMapAsync(getRequestUrl(), getParams(), extraParams, callback);
        } else {
            MultipartPoster.post(getRequestUrl(), key, getParams(), callback);
        }
    }

    /**
     * Adds the timeout value to the extras. The multipart route ignores it and uses
     * RequestUtil.TIMEOUT_MS instead.
     */
    public void postWithTimeout(String key, int timeout, ResponseCallback callback) throws Throwable {
        if (isEnabled()) {
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("skType", 1);
            extraParams.put("timeout", timeout);
            HttpPoster.postMapAsync(getRequestUrl(), getParams(), extraParams, callback);
        } else {
            MultipartPoster.post(getRequestUrl(), key, getParams(), callback);
        }
    }

    /**
     * The switch read by encryptParams and by every post variant; it returns true.
     */
    private static boolean isEnabled() {
        return true;
    }
}
