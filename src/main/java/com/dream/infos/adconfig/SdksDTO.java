/*
 * Describes one ad source entry from the configuration's sdks array, which Gson fills field by
 * field through @SerializedName; each entry carries identifiers, a position id, a weight and a
 * price. toString prints every field and wraps string fields in single quotes, so a logged entry
 * shows which values were null.
 */
package com.dream.infos.adconfig;

import com.google.gson.annotations.SerializedName;

public class SdksDTO {
    @SerializedName("sdkId")
    private Integer sdkId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("appId")
    private String appId;
    @SerializedName("packageName")
    private String packageName;
    /**
     * Declared as Object so Gson accepts any JSON type here: a string becomes a String, a number a
     * Double, an object a map, and null stays null; check the runtime type before casting.
     */
    @SerializedName("appKey")
    private Object appKey;
    @SerializedName("posId")
    private String posId;
    @SerializedName("requestUrl")
    private Object requestUrl;
    /**
     * weight arrives as a String, so it must be parsed before any arithmetic; a non-numeric value
     * would make Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("weight")
    private String weight;
    @SerializedName("adType")
    private Integer adType;
    @SerializedName("mgPosId")
    private Integer mgPosId;
    /**
     * The JSON key eCPM maps to this field; Gson reads fields through the annotation, not through
     * the getECPM and setECPM accessor names.
     */
    @SerializedName("eCPM")
    private Integer eCPM;

    public Integer getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public Object getAppKey() {
        return appKey;
    }

    public Integer getECPM() {
        return eCPM;
    }

    public Integer getMgPosId() {
        return mgPosId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPosId() {
        return posId;
    }

    public Object getRequestUrl() {
        return requestUrl;
    }

    public Integer getSdkId() {
        return sdkId;
    }

    public Integer getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(Object appKey) {
        this.appKey = appKey;
    }

    public void setECPM(Integer eCPM) {
        this.eCPM = eCPM;
    }

    public void setMgPosId(Integer mgPosId) {
        this.mgPosId = mgPosId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSdkId(Integer sdkId) {
        this.sdkId = sdkId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "SdksDTO{" +
                "sdkId=" + sdkId +
                ", type=" + type +
                ", appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appKey=" + appKey +
                ", posId='" + posId + '\'' +
                ", requestUrl=" + requestUrl +
                ", weight='" + weight + '\'' +
                ", adType=" + adType +
                ", mgPosId=" + mgPosId +
                ", eCPM=" + eCPM +
                '}';
    }
}
