/*
 * Carries the details of one ad error as a JsonBean; unlike AdBizInfo, it is not a Room entity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class AdErrorInfo extends JsonBean {
    /**
     * Unlike every other field here, status has no JField annotation.
     */
    public int status;
    @JField(name = "adSource")
    public String adSource;
    /**
     * The JField name here is adp, while AdBizInfo uses adpId for the same field.
     */
    @JField(name = "adp")
    public String adpId;
    @JField(name = "placeId")
    public String placeId;
    @JField(name = "errorCode")
    public String errorCode;
    @JField(name = "errorMsg")
    public String errorMsg;
    @JField(name = "errorType")
    public String errorType;
    @JField(name = "adSpaceType")
    public String adSpaceType;
    @JField(name = "timestamp")
    public long timestamp;
}
