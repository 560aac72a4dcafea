/*
 * Carries the ids, ecpm and creation type of one ad show as a JsonBean, with no Room table behind
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class AdShowInfo extends JsonBean {
    @JField(name = "adShowId")
    public String adShowId;
    @JField(name = "appId")
    public int appId;
    @JField(name = "placeId")
    public String placeId;
    /**
     * adType is an int here but a String in AdBizInfo.
     */
    @JField(name = "adType")
    public int adType;
    @JField(name = "adp")
    public String adpId;
    @JField(name = "adProviderKey")
    public String adProviderKey;
    @JField(name = "ecpm")
    public String ecpm;
    @JField(name = "createType")
    public int createType;

}
