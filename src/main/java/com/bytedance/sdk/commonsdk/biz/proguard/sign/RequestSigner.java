/*
 * Builds the parameter map for an outgoing request: it collects device details, signs them
 * together with the request parameters, and encrypts both. buildSignedParams copies the collected
 * device map, adds OAID, Android ID, a timestamp and the parameters as JSON, and hashes that map
 * into a hex signature with toHexSign. It then returns four entries: the encrypted device info,
 * the timestamp, the signature and the encrypted parameters. The method is synchronized, so
 * concurrent callers build their maps one at a time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sign;

import android.text.TextUtils;

import androidx.loader.core.GoogleUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AesUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo4.DeviceInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.Strings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求参数签名与加密
 */
public class RequestSigner {

    public static final String tokenKey = Strings.decode("", "");

    /**
     * Converts each byte of the signature returned by getAppSign into lowercase hex. Masking with
     * 0xFF turns a negative byte such as -1 into 255, which gives "ff" rather than a sign-extended
     * value.
     */
    public static String toHexSign(HashMap<String, Object> map) {
        byte[] result = GoogleUtils.getAppSign(map);
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            // A byte below 16, such as 0x0A, gives the one-character "a", so the decoded string is
            // put in front of it to pad the output for that byte.
            if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                str.append(Strings.decode("", "")).append(Integer.toHexString(0xFF & result[i]));
            } else {
                str.append(Integer.toHexString(0xFF & result[i]));
            }
        }
        return str.toString();
    }

    /**
     * 签名并加密请求参数
     *
     * @param params 需要请求的参数
     * @return 含加密设备信息、时间戳、签名和加密参数的 map
     */
    public static synchronized Map<String, Object> buildSignedParams(Map<String, Object> params) {
        // This first time reading only measures how long the method takes, for the final debug
        // log. The signed timestamp is read separately inside the try.
        long currentTime = System.currentTimeMillis();
        LogUtils.logDebug(Strings.decode("", "") + currentTime);
        if (params != null) {
            JSONObject inputObject = new JSONObject(params);
            LogUtils.logPrettyJson(Strings.decode("", "") ,inputObject.toString() );
        }
        Map<String, Object> tmp = new HashMap<>();
        try {
            long nowstamp = System.currentTimeMillis();
            Map<String, Object> deviceInfo = DeviceInfoCollector.INSTANCE.collectDeviceInfo();
            // The signature is computed over a copy, so the encrypted device blob below contains
            // only the collected fields and none of the added OAID, ID, timestamp or parameter
            // entries.
            Map<String, Object> deviceSign = new HashMap<>(deviceInfo);
            // An empty OAID or Android ID is stored as an empty string, so the signed map always
            // contains these keys.
            if (!TextUtils.isEmpty(DeviceInfo2.getOaid())) {
                deviceSign.put(Strings.decode("",""), DeviceInfo2.getOaid());
            } else {
                deviceSign.put(Strings.decode("", ""), "");
            }
            DeviceInfo2 instance = DeviceInfo2.INSTANCE;
            if (!TextUtils.isEmpty(instance.getAndroidId())) {
                deviceSign.put(Strings.decode("", ""), instance.getAndroidId());
            } else {
                deviceSign.put(Strings.decode("", ""), "");
            }
            deviceSign.put(Strings.decode("", ""), String.valueOf(nowstamp));
            // Null and empty parameters are signed and sent the same way, as empty strings.
            if (params != null && !params.isEmpty()) {
                JSONObject jsonParams = new JSONObject(params);
                deviceSign.put(Strings.decode("", ""), jsonParams.toString());
            } else {
                deviceSign.put(Strings.decode("", ""), "");
            }
            // The cast holds because deviceSign is created as a HashMap above.
            String mysign = toHexSign((HashMap<String, Object>) deviceSign);
            String deviceInfoString = new JSONObject(deviceInfo).toString();
            String deviceEncrypted = AesUtils2.encrypt(deviceInfoString);
            String encryptedParams = "";
            if (params != null && !params.isEmpty()) {
                JSONObject jsonParams = new JSONObject(params);
                String paramsString = jsonParams.toString();
                encryptedParams = AesUtils2.encrypt(paramsString);
            }
            // All four entries are added only after every step has succeeded, so a failure while
            // collecting, signing or encrypting returns an empty map. The same nowstamp that was
            // signed is returned here.
            tmp.put(Strings.decode("", ""), deviceEncrypted);
            tmp.put(Strings.decode("", ""), nowstamp);
            tmp.put(Strings.decode("", ""), mysign);
            tmp.put(Strings.decode("", ""), encryptedParams);
        } catch (Throwable t) {
            LogUtils.logError(Strings.decode("", "") + t);
        }
        LogUtils.logDebug(Strings.decode("", "") + (System.currentTimeMillis() - currentTime));
        return tmp;
    }
}
