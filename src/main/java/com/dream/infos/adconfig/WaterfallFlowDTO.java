/*
 * Has the same fields and JSON keys as SdksDTO and is filled by Gson from the configuration's
 * waterfallFlow array; because the types match one to one, values can be copied between the two
 * classes field by field. It does not override toString, so logging an entry prints only the class
 * name and hash.
 */
package com.dream.infos.adconfig;

import com.google.gson.annotations.SerializedName;

public class WaterfallFlowDTO {
    @SerializedName("sdkId")
    private Integer sdkId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("appId")
    private String appId;
    @SerializedName("packageName")
    private String packageName;
    /**
     * appKey and requestUrl are Object and take whatever JSON type arrives, such as a String for a
     * string or a Double for a number.
     */
    @SerializedName("appKey")
    private Object appKey;
    @SerializedName("posId")
    private String posId;
    @SerializedName("requestUrl")
    private Object requestUrl;
    /**
     * weight is text, for example "30" rather than 30, and must be parsed before it is compared or
     * summed.
     */
    @SerializedName("weight")
    private String weight;
    @SerializedName("adType")
    private Integer adType;
    @SerializedName("mgPosId")
    private Integer mgPosId;
    /**
     * Like every boxed field here, this is null when its key is missing.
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
}
