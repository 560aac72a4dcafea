/*
 * For video ads, fills the base metadata and then adds size, video link, cover, landing page, deep
 * link, icon and button text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo;

import com.meishu.sdk.core.domain.MeishuAdInfo;

public class VideoAdDetail extends BaseAdDetail {

    @Override
    public void applyAdInfo(MeishuAdInfo adInfo) {
        super.applyAdInfo(adInfo);
        this.width = adInfo.getWidth();
        this.height = adInfo.getHeight();
        if (adInfo.getSrcUrls() != null && adInfo.getSrcUrls().length > 0) {
            this.videoLink = adInfo.getSrcUrls()[0];              // 视频下载链接
        }
        if (adInfo.getApp_feature() != null) {
            this.coverUrl = adInfo.getApp_feature();
        }
        if (adInfo.getdUrl() != null && adInfo.getdUrl().length > 0) {
            this.landingPage = adInfo.getdUrl()[0];
        }
        if (adInfo.getDeep_link() != null) {
            this.deepLink = adInfo.getDeep_link();
        }

        if (adInfo.getVideo_cover() != null) {
            this.coverUrl = adInfo.getVideo_cover();
        }

        if (adInfo.getIcon() != null) {
            this.iconUrl = adInfo.getIcon();
        }

        if (adInfo.getAction_text() != null) {
            this.buttonText = adInfo.getAction_text();
        }

    }
}
