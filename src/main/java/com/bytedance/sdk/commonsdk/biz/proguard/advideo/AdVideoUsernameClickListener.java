/*
 * Handles a click on the advertiser name in an ad video. It sends a NAVIDEO action statistic with
 * the info's extra parameters, then tells the view to open the ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

/**
 * Reports the click with InfoType.USERNAME only when getInfo is non-null. openAd
 * always runs afterwards.
 */
public class AdVideoUsernameClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. Every piece of state used on click is fetched through this view
     * when the click happens.
     */
    public final NovelAdVideoView adView;

    public AdVideoUsernameClickListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (NovelAdVideoView.getInfo(this.adView) != null) {
            // Only the InfoType differs from the icon and hot-area listeners. extraParams comes
            // from a new getInfo call, and the host context from the view.
            AdStats.reportAction(NovelAdVideoView.getHostContext(this.adView), AdScene.NAVIDEO, InfoType.USERNAME, NovelAdVideoView.getInfo(this.adView).extraParams);
        }
        NovelAdVideoView.openAd(this.adView);
    }
}
