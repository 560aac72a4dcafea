/*
 * Builds request parameter maps for HTTP calls. Device fields from DeviceInfoCollector form the
 * outer map. Account fields, stored profile values and caller parameters go into an inner map,
 * which is serialized to JSON, encrypted into the "data" entry and signed with an MD5 over
 * identifiers, the plain JSON and a timestamp. The getHttpParams, getHttpParamsAes and
 * getHttpParamsJson variants differ in the serializer, the encryption call and whether they add
 * appId or skType. Each builder catches any failure, logs it and returns an empty map. encryptData
 * chooses between a delivered key pair and the fixed key and records the choice as skType.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.lib.xutil.security.CipherUtils;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpParamsUtils {
    private static final String quickAppSecret = "YOUR_AES_KEY";
    private static final String altAppSecret = "YOUR_ALT_SECRET";

    public static int getPlatformType() {
        return platformType;
    }

    public static void setPlatformType(int platformType) {
        HttpParamsUtils.platformType = platformType;
    }

    /**
     * Process-wide value shared by the getter and setter; it stays 0 until setPlatformType is
     * called.
     */
    private static int platformType = 0;

    /**
     * Returns null, not an empty map, for null, empty or any-case "null" input, and malformed JSON
     * throws from the JSONObject constructor. Values are copied as org.json returns them, so
     * nested objects stay JSONObject or JSONArray rather than becoming maps.
     */
    public static Map<String, Object> jsonToMap(String jsonStr) throws Throwable {
        Map<String, Object> map = new HashMap<>();
        if ((jsonStr == null) || (TextUtils.isEmpty(jsonStr)) || "null".equalsIgnoreCase(jsonStr)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(jsonStr);
        Iterator<String> key = jsonObject.keys();
        while (key.hasNext()) {
            String k = key.next();
            map.put(k, jsonObject.get(k));
        }

        return map;
    }

    /**
     * Caller entries overwrite device fields that have the same key. Because mapValues is filled
     * only as the last step, any failure is logged and an empty map is returned.
     */
    public static Map<String, Object> getCommonParams(Map<String, Object> params) {
        Map<String, Object> mapValues = new HashMap<>();
        try {
            Map<String, Object> tempParams = null;
            tempParams = DeviceInfoCollector.buildDeviceParams();
            if (params != null) {
                tempParams.putAll(params);
            }
            mapValues.putAll(tempParams);
        } catch (Throwable e) {
            LogUtil.error2("<HTTP> get common params fail", e);
        }
        return mapValues;
    }

    /**
     * The outer map holds device fields plus data, timestamp, sign, appKey and appId. The inner
     * data map holds account fields, profile values and caller params. mapValues is filled last,
     * so a failure anywhere, such as a non-numeric SdkInit app id, yields an empty map.
     */
    public static Map<String, Object> getHttpParams(Map<String, Object> params) {
        Map<String, Object> mapValues = new HashMap<>();
        try {
            Map<String, Object> tempParams = DeviceInfoCollector.buildDeviceParams();
            Map<String, Object> data = DeviceInfoCollector.buildAccountParams();
            data.put("platAppId", WZParameterUtils.getPlatAppId());

            data.put("hzToken", HzParameter.loadToken());
            data.put("nickname", SPUtils.getString("wxNickname", ""));


            // Maps the stored gender text to 1 for 男, to 2 for 女 and to 0 otherwise. Text that
            // contains both ends as 2, because the second check runs last.
            String gender = SPUtils.getString("wxGender", "");
            int genderInt = 0;
            if (gender.contains("男")) {
                genderInt = 1;
            }
            if (gender.contains("女")) {
                genderInt = 2;
            }
            data.put("gender", genderInt);
            data.put("avatar", SPUtils.getString("wxIconurl", ""));
            data.put("openid", SPUtils.getString("wxOpenid", ""));
            data.put("unionid", SPUtils.getString("wxUnionid", ""));
            // Applied after the defaults, so a caller key such as nickname or gender replaces the
            // stored value.
            if (params != null) {
                data.putAll(params);
            }
            String cryptoKey = getQuickAppKey();
            String dataStr = new JSONObject(data).toString();
            String encryptDataStr = HAesUtils.encrypt(dataStr, cryptoKey);
            LogUtil.debug4("httplog", "<HTTP> data: " + dataStr);
            LogUtil.debug4("httplog", "<HTTP> encryptData: " + encryptDataStr);
            tempParams.put("data", encryptDataStr);
            // The timestamp is read once, so the hashed value and the sent value match.
            // StringBuffer writes absent values as "null". For example, appId 12, cid c, deviceId
            // d, hzToken t, data {} and timestamp 1000 hash the string "12cdt{}1000".
            long timestamp = System.currentTimeMillis();
            // 签名：appId + cid + deviceId + hzToken + 明文数据 + 时间戳 的 MD5
            String sign = CipherUtils.md5(new StringBuffer().append(data.get("appId")).append(data.get("cid")).append(tempParams.get("deviceId")).append(data.get("hzToken")).append(dataStr).append(timestamp).toString());
            tempParams.put("timestamp", timestamp);
            tempParams.put("sign", sign);
            tempParams.put("appKey", "YOUR_APP_KEY");
            // Sets the outer appId as an int after the sign is computed; the sign used the appId
            // from the data map, which can differ. parseInt throws on a non-numeric id, and the
            // catch turns that into an empty result.
            int mAppId = Integer.parseInt(SdkInit.getAppId());
            tempParams.put("appId", mAppId);
            mapValues.putAll(tempParams);
        } catch (Throwable e) {
            LogUtil.error4("httplog", "<HTTP> get http params fail", e);
        }
        return mapValues;
    }

    /**
     * Follows the same flow as getHttpParams, but encrypts with AesUtils under the fixed key and
     * adds no integer appId, so the outer appId is left to the device fields.
     */
    public static Map<String, Object> getHttpParamsAes(Map<String, Object> params) {
        Map<String, Object> mapValues = new HashMap<>();
        try {
            Map<String, Object> tempParams = DeviceInfoCollector.buildDeviceParams();
            Map<String, Object> data = DeviceInfoCollector.buildAccountParams();
            data.put("platAppId", WZParameterUtils.getPlatAppId());

            data.put("hzToken", HzParameter.loadToken());
            data.put("nickname", SPUtils.getString("wxNickname", ""));


            String gender = SPUtils.getString("wxGender", "");
            int genderInt = 0;
            if (gender.contains("男")) {
                genderInt = 1;
            }
            if (gender.contains("女")) {
                genderInt = 2;
            }
            data.put("gender", genderInt);
            data.put("avatar", SPUtils.getString("wxIconurl", ""));
            data.put("openid", SPUtils.getString("wxOpenid", ""));
            data.put("unionid", SPUtils.getString("wxUnionid", ""));
            if (params != null) {
                data.putAll(params);
            }
            String cryptoKey = getQuickAppKey();
            String dataStr = new JSONObject(data).toString();
            String encryptDataStr = AesUtils.encrypt(dataStr, getQuickAppKey());
            LogUtil.debug4("httplog", "<HTTP> data: " + dataStr);
            LogUtil.debug4("httplog", "<HTTP> encryptData: " + encryptDataStr);
            tempParams.put("data", encryptDataStr);
            long timestamp = System.currentTimeMillis();
            String sign = CipherUtils.md5(new StringBuffer().append(data.get("appId")).append(data.get("cid")).append(tempParams.get("deviceId")).append(data.get("hzToken")).append(dataStr).append(timestamp).toString());
            tempParams.put("timestamp", timestamp);
            tempParams.put("sign", sign);
            tempParams.put("appKey", "YOUR_APP_KEY");
            mapValues.putAll(tempParams);
        } catch (Throwable e) {
            LogUtil.error4("httplog", "<HTTP> get http params fail", e);
        }
        return mapValues;
    }

    /**
     * Shorthand that passes no caller parameters.
     */
    public static Map<String, Object> getJsonHttpParams() {
        return getHttpParamsJson(null);
    }

    /**
     * Has the same shape as getHttpParams, but serializes with JsonUtils and encrypts through
     * encryptData, which also writes skType into the outer map. It adds no integer appId, and the
     * encrypted text is not logged.
     */
    public static Map<String, Object> getHttpParamsJson(Map<String, Object> params) {
        Map<String, Object> mapValues = new HashMap<>();
        try {
            Map<String, Object> tempParams = DeviceInfoCollector.buildDeviceParams();
            Map<String, Object> data = DeviceInfoCollector.buildAccountParams();
            data.put("platAppId", WZParameterUtils.getPlatAppId());

            data.put("hzToken", HzParameter.loadToken());
            data.put("nickname", SPUtils.getString("wxNickname", ""));


            String gender = SPUtils.getString("wxGender", "");
            int genderInt = 0;
            if (gender.contains("男")) {
                genderInt = 1;
            }
            if (gender.contains("女")) {
                genderInt = 2;
            }
            data.put("gender", genderInt);
            data.put("avatar", SPUtils.getString("wxIconurl", ""));
            data.put("openid", SPUtils.getString("wxOpenid", ""));
            data.put("unionid", SPUtils.getString("wxUnionid", ""));
            if (params != null) {
                data.putAll(params);
            }
            String dataStr = JsonUtils.toJSONString(data);
            // Passing tempParams lets encryptData record in the request, as skType, which key was
            // used.
            String encryptDataStr = encryptData(dataStr, tempParams);
            LogUtil.debug4("httplog", "<HTTP> data: " + dataStr);

            tempParams.put("data", encryptDataStr);
            long timestamp = System.currentTimeMillis();
            String sign = CipherUtils.md5(new StringBuffer().append(data.get("appId")).append(data.get("cid")).append(tempParams.get("deviceId")).append(data.get("hzToken")).append(dataStr).append(timestamp).toString());
            tempParams.put("timestamp", timestamp);
            tempParams.put("sign", sign);
            tempParams.put("appKey", "YOUR_APP_KEY");
            mapValues.putAll(tempParams);
        } catch (Throwable e) {
            LogUtil.error4("httplog", "<HTTP> get http params fail", e);
        }
        return mapValues;
    }

    /**
     * Parses the caller's JSON into extra params; empty or "null" input gives null, which means
     * none. It builds them through getHttpParams and returns the result as a JSON string.
     * Malformed input is logged and gives "". A failure inside getHttpParams gives "{}" instead,
     * because that method returns an empty map rather than throwing.
     */
    public static String getWebHttpParams(String params) {
        try {
            Map<String, Object> jsonParams = jsonToMap(params);
            Map<String, Object> map = getHttpParams(jsonParams);
            HashMap<String, Object> values = new HashMap<>(map);
            return new JSONObject(values).toString();
        } catch (Throwable e) {
            LogUtil.error2("<HTTP> get http params for web fail", e);
        }
        return "";
    }

    /**
     * The delivered values are used only when both are non-empty; otherwise HAesUtils encrypts
     * with the fixed key. Every call writes the choice to WZParameterUtils as global state and,
     * when tempParams is not null, into it as skType: 2 for the delivered values, 1 for the fixed
     * key.
     */
    public static String encryptData(String dataStr, Map<String, Object> tempParams) {
        String encryptDataStr;
        // 有下发的密钥和向量时用它们加密，否则用默认密钥
        if (!TextUtils.isEmpty(DomainPoolManager.getInstance().getRequestUrl2()) && !TextUtils.isEmpty(DomainPoolManager.getInstance().getRequestUrl3())) {
            encryptDataStr = AesUtils.encrypt(dataStr, DomainPoolManager.getInstance().getRequestUrl2(), DomainPoolManager.getInstance().getRequestUrl3());
            WZParameterUtils.setSkType(2);
            if (tempParams != null) {
                tempParams.put("skType", 2);
            }
        } else {
            encryptDataStr = HAesUtils.encrypt(dataStr, getQuickAppKey());
            WZParameterUtils.setSkType(1);
            if (tempParams != null) {
                tempParams.put("skType", 1);
            }
        }
        return encryptDataStr;
    }

    /**
     * Encrypts without a parameter map, so only the global skType is updated.
     */
    public static String encryptDataDefault(String dataStr) {
        return encryptData(dataStr, null);
    }

    /**
     * Concatenates the platform app id and the HzParameter suffix with no separator.
     */
    public static String getAppIdentity() {
        return WZParameterUtils.getAppid() + HzParameter.getAppSuffix();
    }

    /**
     * Returns the fixed key used by the default encryption paths.
     */
    public static String getQuickAppKey() {
        return quickAppSecret;
    }

    public static String getAltSecret() {
        return altAppSecret;
    }

    /** The signed JSON parameters (getHttpParamsJson) as a JSON request body. */
    public static okhttp3.RequestBody toRequestBody(Map<String, Object> params) {
        // Builds the signed parameters, serializes them with JsonUtils and wraps them with a UTF-8
        // JSON media type. A build failure serializes an empty map.
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.toJSONString(getHttpParamsJson(params)));
    }
}
