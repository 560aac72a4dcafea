/*
 * For image ads, fills the base metadata and then adds size, video link, cover, deep link, landing
 * page, icon and button text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import com.meishu.sdk.core.domain.MeishuAdInfo;

import java.util.HashMap;

public class ImageAdDetail extends BaseAdDetail {

    @Override
    public void applyAdInfo(MeishuAdInfo adInfo) {
        super.applyAdInfo(adInfo);
        this.width = adInfo.getWidth();
        this.height = adInfo.getHeight();
        // Only the first source URL is used, and only when the array is non-empty.
        if (adInfo.getSrcUrls() != null && adInfo.getSrcUrls().length > 0) {
            this.videoLink = adInfo.getSrcUrls()[0];              // 视频下载链接
        }
        // The cover is chosen by priority: app_feature, then video_cover, then the first source
        // URL. Each later step runs only while coverUrl is still null. For example, if app_feature
        // is null and video_cover is "v", coverUrl becomes "v" and the source URL is skipped.
        if (adInfo.getApp_feature() != null) {
            this.coverUrl = adInfo.getApp_feature();
        }
        if (coverUrl == null && adInfo.getVideo_cover() != null) {
            this.coverUrl = adInfo.getVideo_cover();
        }
        if (coverUrl == null && adInfo.getSrcUrls() != null && adInfo.getSrcUrls().length > 0) {
            this.coverUrl = adInfo.getSrcUrls()[0];
        }
        if (adInfo.getDeep_link() != null) {
            this.deepLink = adInfo.getDeep_link();
        }
        // Only the first download URL becomes the landing page.
        if (adInfo.getdUrl() != null && adInfo.getdUrl().length > 0) {
            this.landingPage = adInfo.getdUrl()[0];
        }

        if (adInfo.getIcon() != null) {
            this.iconUrl = adInfo.getIcon();
        }

        if (adInfo.getAction_text() != null) {
            this.buttonText = adInfo.getAction_text();
        }



    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
