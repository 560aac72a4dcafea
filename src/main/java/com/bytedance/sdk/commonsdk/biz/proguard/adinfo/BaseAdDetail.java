/*
 * Copies app and creative metadata from a MeishuAdInfo into the inherited AdsDetail fields.
 * Subclasses call it first and then add their media fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import com.b.w.core.detail.AdsDetail;
import com.meishu.sdk.core.domain.MeishuAdInfo;

import java.util.HashMap;

public class BaseAdDetail extends AdsDetail {

    /**
     * Each getter's value is assigned as it is, with no null checks, so a value missing from
     * adInfo leaves the matching field null.
     */
    public void applyAdInfo(MeishuAdInfo adInfo) {
        this.appName = adInfo.getApp_name();                      // app名称
        this.pkgName = adInfo.getPackage_name();                  // app包名
        this.corp = adInfo.getDeveloper();                        // 开发者
        this.appVersion = adInfo.getApp_ver();                    // app版本号

        this.title = adInfo.getTitle();                           // 创意标题
        this.desc = adInfo.getContent();                          // 创意描述
        this.buttonText = adInfo.getAction_text();                      // 按钮文案
        this.type = adInfo.getAd_type();                          // 创意样式

    }

    /**
     * Delegates to AdsDetail.getAll unchanged.
     */
    @Override
    public HashMap getAll() {
        return super.getAll();
    }


}
