/*
 * Describes an ad or voice-task error as a code and message, plus an optional code and message
 * passed on from the ad platform. The static constants are shared instances. fromCode returns one
 * of them for five known codes and builds a new instance for any other code. Every field has a
 * setter, so changing an object returned for a known code changes that constant for every holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad3;

public class AdError2 {
    /**
     * These constants are public static but not final, so any code can replace them.
     * AD_LOAD_TIMEOUT and ACTIVITY_INVALID both carry code 10002, so the code alone does not tell
     * them apart.
     */
    public static AdError2 AD_OBJECT_INVALID = new AdError2("10001", "ad object is invalid", "", "");
    public static AdError2 AD_LOAD_TIMEOUT = new AdError2("10002", "ad load timeout", "", "");
    public static AdError2 ACTIVITY_INVALID = new AdError2("10002", "activity is invalid", "", "");
    public static AdError2 AD_NOT_LOADED = new AdError2("10003", "ad not loaded", "", "");
    public static AdError2 AD_LIST_EMPTY = new AdError2("10004", "ad list is null or empty", "", "");
    public static AdError2 NETWORK_ERROR = new AdError2("2001", "网络相关错误", "", "");
    public static AdError2 VOICE_NOT_RECOGNIZED = new AdError2("7001", "用户朗读时未识别到声音", "", "");
    public static AdError2 VOICE_PASSWORD_WRONG = new AdError2("9001", "用户朗读成功，但口令不正确", "", "");
    public static AdError2 DATA_EXCEPTION = new AdError2("50001", "数据异常", "", "");

     public static AdError2 SHOW_COUNT_MISMATCH = new AdError2("20001", "展示次数和加载次数不匹配", "", "");


    private String errorCode;

    private String errorMsg;
    protected String platformCode;//平台返回code
    protected String platformMsg;//平台返回msg

    /**
     * Matches the exact string, so "02001" or " 2001" fall to the default, and a null code throws
     * NullPointerException from the switch. Codes 10001 to 10004 are not listed either, so
     * fromCode("10003") gives a new object with code 10003 and an empty message, not
     * AD_NOT_LOADED.
     */
    public static AdError2 fromCode(String errorCode) {
        switch (errorCode) {
            case "2001":
                return NETWORK_ERROR;
            case "50001":
                return DATA_EXCEPTION;
            case "7001":
                return VOICE_NOT_RECOGNIZED;
            case "9001":
                return VOICE_PASSWORD_WRONG;
            case "20001":
                return SHOW_COUNT_MISMATCH;
            default:
                return new AdError2(errorCode,"");
        }
    }

    /**
     * Leaves platformCode and platformMsg null, and getDescription prints them as the text null.
     */
    public AdError2(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public AdError2(String errorCode, String errorMsg, String platformCode, String platformMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error message (as getErrorMsg). */
    public String getErrorMessage() {
        return errorMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    // Readable summary of all codes and messages, for logging
    public String getDescription() {
        return "code:[ " + errorCode + " ]desc:[ " + errorMsg+ " ]platformCode:[ " + platformCode + " ]platformMSG:[ " + platformMsg + " ]";
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    public void setPlatformMsg(String platformMsg) {
        this.platformMsg = platformMsg;
    }
}
