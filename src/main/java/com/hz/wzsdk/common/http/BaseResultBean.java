/*
 * Holds one server response envelope: error code, message, timestamp, an error flag and a payload
 * string. When security is true, the payload is AES-decrypted before use. getJavaBean runs the
 * payload through getDecryptData, logs it, and maps it with Gson into the caller's class or
 * generic type; it returns null if any step throws. decryptData is shared state that each secure
 * call to getDecryptData overwrites.
 */
package com.hz.wzsdk.common.http;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONTokener;

public class BaseResultBean implements Serializable {


	private String  errCode;
	private String  msg;
	private String  obj;
	private String  decryptData;

	private long    timestamp;
	private boolean error;
	/**
	 * Starts false, so obj is returned as-is unless setSecurity(true) is called or a deserializer
	 * sets this field.
	 */
	private boolean security = false;

	public String getDecryptData() {
		if (security) {
			String appKey = HttpParamsUtils.getQuickAppKey();
			// For sk type 2, the pair from DomainPoolManager is tried first. Output that parses as
			// a JSON value counts as success; anything else falls back to appKey.
			if (WZParameterUtils.getSkType() == 2) {
				// The first attempt uses the two values from DomainPoolManager as key material,
				// and the output is checked before it is accepted.
				decryptData = AesUtils.decrypt(obj, DomainPoolManager.getInstance().getRequestUrl2(),
						DomainPoolManager.getInstance().getRequestUrl3());
				try {
					//尝试JSON解析，如果解析报错，说明解密失败
					Object value = new JSONTokener(decryptData).nextValue();
					// JSONTokener.nextValue returns a bare String for unquoted text that is not a
					// number, true, false or null. Such output counts as a failed decryption
					// unless it really was a quoted JSON string; for example, garbled text yields
					// a String here and forces the appKey retry.
					if (value instanceof String && !decryptData.trim().startsWith("\"")) {
						throw new JSONException(decryptData);
					}
				} catch (Throwable e){
					//解密失败，再使用appKey解密
					decryptData = AesUtils.decrypt(obj, appKey);
				}
			} else {
				decryptData = AesUtils.decrypt(obj, appKey);
			}
		}
		// With security off, obj is returned and any value stored through setDecryptData is
		// ignored.
		return security ? decryptData : obj;
	}

	/**
	 * When security is true, the next getDecryptData call overwrites this value.
	 */
	public void setDecryptData(String decryptData) {
		this.decryptData = decryptData;
	}

	/**
	 * Returns null, and does not throw, when decryption, formatting or Gson parsing throws an
	 * Exception.
	 */
	public <T> T getJavaBean(Class<T> clazzmodel) {
		try {
			String json = getDecryptData();
			LogUtil.logError("httplog", "解密信息:timestamp: " + timestamp + ", clazz: " + clazzmodel.getName() + ", json: "
					+ JsonUtils.formatJson(json));
			return GsonUtils.fromJson(json, clazzmodel);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as the Class overload, but takes the type from the holder so that parameterized types
	 * such as lists can be built.
	 */
	public <T> T getJavaBean(GenericTypeHolder<T> typeHolder) {
		try {
			String json = getDecryptData();
			LogUtil.logError("httplog", "解密信息:timestamp: " + timestamp + ", json: "
					+ JsonUtils.formatJson(json));
			return GsonUtils.fromJson(json, typeHolder.getType());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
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
		// The JSON-like text names errCode "code" and obj "data", and shows the raw, undecrypted
		// obj. CommonObserver.onNext reads the "code" key from this output.
		return "{" +
				"\"code\":\"" + errCode + '\"' +
				", \"msg\":\"" + msg + '\"' +
				", \"timestamp\":\"" + timestamp + '\"' +
				", \"data\":\"" + obj + '\"' +
				" }";
	}
}
