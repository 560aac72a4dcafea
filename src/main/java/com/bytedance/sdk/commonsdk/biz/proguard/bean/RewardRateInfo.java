/*
 * Holds two reward rates as floats in a JsonBean; each reads 0.0 until it is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

public class RewardRateInfo extends JsonBean {

    @JField(name = "firstRewardRate")
    public float firstRewardRate;
    @JField(name = "secondRewardRate")
    public float secondRewardRate;

}
