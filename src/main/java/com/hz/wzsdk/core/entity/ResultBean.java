/*
 * Wraps one network response (error code, message, payload string, timestamp, error flag) and
 * turns the payload into typed objects. When security is true, getDecryptData decrypts obj with
 * AesUtils, and when it is false it returns obj unchanged. The three getJavaBean overloads all go
 * through getDecryptData, log the resulting text, and hand it to GsonUtils, returning null on any
 * exception. Decryption is redone on every call, and each call overwrites decryptData.
 */
package com.hz.wzsdk.core.entity;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 网络请求返回数据封装类
 */

public class ResultBean implements Serializable {
    private String errCode;
    private String msg;
    private String obj;
    private long timestamp;
    /**
     * Defaults to false, so unless a setter or deserializer turns it on, getDecryptData returns
     * obj untouched.
     */
    private boolean security = false; //data加密
    /**
     * Holds the text from the last decrypting call; getDecryptData never reads it, so a value from
     * setDecryptData is replaced on the next call while security is true.
     */
    private String decryptData;
    private boolean error;

    public String getDecryptData() {
        if (security) {
            // Fetched before the branch because both the skType 2 fallback and the other-types
            // path decrypt with this same value.
            String s = HttpParamsUtils.getQuickAppKey();
            // Only skType 2 takes the two-step path, with a first try using two values from
            // DomainPoolManager and a check on the result.
            if (WZParameterUtils.getSkType() == 2) {
                decryptData = AesUtils.decrypt(obj, DomainPoolManager.getInstance().getRequestUrl2(), DomainPoolManager.getInstance().getRequestUrl3());
                try {
                    // 解密结果不是合法 JSON 时改用另一把密钥
                    Object value = new JSONTokener(decryptData).nextValue();
                    // nextValue yields a String both for a quoted JSON string and for a bare
                    // unquoted word, so only the latter counts as failure. For example, "abc"
                    // gives String "abc", which lacks a leading quote and triggers the fallback,
                    // while a result like {"a":1} gives a JSONObject and is kept.
                    if (value instanceof String && !decryptData.trim().startsWith("\"")) {
                        throw new JSONException(decryptData);
                    }
                } catch (Throwable throwable) {
                    decryptData = AesUtils.decrypt(obj, s);
                }
            } else {
                decryptData = AesUtils.decrypt(obj, s);
            }
            return decryptData;
        }
        return obj;

    }

    /**
     * Returns null if decryption, logging or Gson fails, so callers must null-check. The log line
     * includes the timestamp and class name.
     */
    public <T> T getJavaBean(Class<T> clazz) {
        try {
            String json = getDecryptData();
            LogUtil.error5("httplog", "解密信息:timestamp: " + timestamp + ", clazz: " + clazz.getName() + ", json: " + JsonUtils.formatJson(json));
            return GsonUtils.fromJson(json,clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For generic targets such as lists, where a Class cannot carry the type arguments; the Type
     * comes from t.getType().
     */
    public <T> T getJavaBean(GenericTypeHolder<T> t) {
        try {
            String json = getDecryptData();
            LogUtil.error5("httplog", "解密信息:timestamp: " + timestamp + ", json: " + JsonUtils.formatJson(json));
            return GsonUtils.fromJson(json, t.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same flow as the other overloads for callers that already hold a reflect Type.
     */
    public <T> T getJavaBean(Type type) {
        try {
            String json = getDecryptData();
            LogUtil.error5("httplog", "解密信息:timestamp: " + timestamp + ", json: " + JsonUtils.formatJson(json));
            return GsonUtils.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getErrCode() {
        return errCode;
    }

    public boolean getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }

    public boolean getSecurity() {
        return security;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public void setDecryptData(String decryptData) {
        this.decryptData = decryptData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setSecurity(boolean security) {
        this.security = security;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Builds JSON-looking text by plain concatenation: errCode appears under "code" and the
        // raw obj, not the decrypted text, under "data", and the timestamp is wrapped in quotes.
        return "{\"code\":\"" + errCode +
                "\", \"msg\":\"" + msg +
                "\", \"timestamp\":\"" + timestamp +
                "\", \"data\":\"" + obj +
                "\" }";
    }
}
