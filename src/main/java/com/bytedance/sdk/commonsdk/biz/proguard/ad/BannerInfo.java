/*
 * Reads a banner's text, button label, status, command and remaining time from JSON. Missing keys
 * fall back to the optString/optInt/optLong defaults of "" or 0. A null object leaves every field
 * at its Java default: null strings and zero numbers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import org.json.JSONObject;

public class BannerInfo {
    public int status;
    public String text;
    public long remainTime;
    public String buttonText;
    public String command;

    public BannerInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                this.text = jsonObject.optString("banner_text");
                this.buttonText = jsonObject.optString("banner_btn");
                this.status = jsonObject.optInt("status");
                this.command = jsonObject.optString("cmd");
                jsonObject.optLong("vip_end_time");
                this.remainTime = jsonObject.optLong("remainTime");
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
            }
        }
    }
}
