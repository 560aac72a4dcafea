/*
 * A serializable ad error that pairs this SDK's code and message with a platform code and message.
 * Common failures are kept as shared static instances. getErrorByCode maps the voice-ad codes back
 * to those instances and wraps any other code in a new error with an empty message.
 */
package com.hz.wzsdk.core.ad;

import java.io.Serializable;

public class WZAdError  implements Serializable {

    /**
     * These instances are public, static and not final. Calling a setter on one changes it for
     * every caller that holds it.
     */
    public static WZAdError AD_OBJECT_IS_INVALID = new WZAdError("10001", "ad object is invalid", "", "");

    public static WZAdError AD_LOAD_TIMEOUT = new WZAdError("10002", "ad load timeout", "", "");

    /**
     * Uses the same code, 10002, as AD_LOAD_TIMEOUT, so callers can tell these two apart only by
     * the message.
     */
    public static WZAdError ACTIVITY_IS_INVALID = new WZAdError("10002", "activity is invalid", "", "");

    public static WZAdError AD_NOT_LOADED = new WZAdError("10003", "ad not loaded", "", "");

    public static WZAdError AD_LIST_IS_EMPTY = new WZAdError("10004", "ad list is null or empty", "", "");

    public static WZAdError VOICE_AD_NETWORK_ERROR = new WZAdError("2001", "网络相关错误", "", "");

    public static WZAdError VOICE_AD_NOT_RECOGNIZED = new WZAdError("7001", "用户朗读时未识别到声音", "", "");

    public static WZAdError VOICE_AD_PASS_ERROR = new WZAdError("9001", "用户朗读成功，但口令不正确", "", "");

    public static WZAdError VOICE_AD_DATA_ERROR = new WZAdError("50001", "数据异常", "", "");

    public static WZAdError VOICE_AD_COUNT_NOT_MATCH = new WZAdError("20001", "展示次数和加载次数不匹配", "", "");

    private String errorCode;
    private String errorMsg;
    protected String platformCode;
    protected String platformMSG;

    /**
     * Leaves both platform fields null, while the shared instances use empty strings;
     * printStackTrace then shows null for them.
     */
    public WZAdError(String code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    /**
     * Only the five voice-ad codes return a shared instance. For example, "2001" returns
     * VOICE_AD_NETWORK_ERROR itself, but "10001" returns a new error with code 10001 and an empty
     * message, not AD_OBJECT_IS_INVALID. A null code throws NullPointerException, because switch
     * on a String dereferences it.
     */
    public static WZAdError getErrorByCode(String code) {
        switch (code) {
            case "50001":
                return VOICE_AD_DATA_ERROR;
            case "2001":
                return VOICE_AD_NETWORK_ERROR;
            case "7001":
                return VOICE_AD_NOT_RECOGNIZED;
            case "20001":
                return VOICE_AD_COUNT_NOT_MATCH;
            case "9001":
                return VOICE_AD_PASS_ERROR;
            default:
                return new WZAdError(code, "");
        }
    }

    public WZAdError(String code, String msg, String platformCode, String platformMSG) {
        this.errorCode = code;
        this.errorMsg = msg;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    /**
     * Builds a one-line summary and returns it without printing. AD_NOT_LOADED gives "code:[ 10003
     * ]desc:[ ad not loaded ]platformCode:[  ]platformMSG:[  ]".
     */
    public String printStackTrace(){
        return "code:[ "+errorCode+" ]desc:[ "+errorMsg+" ]platformCode:[ "+platformCode+" ]platformMSG:[ "+platformMSG+" ]";
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformMSG(String platformMSG) {
        this.platformMSG = platformMSG;
    }
}
