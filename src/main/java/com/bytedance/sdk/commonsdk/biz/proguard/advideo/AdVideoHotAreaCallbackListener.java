package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

/**
 * Identical to AdVideoHotAreaClickListener: a HOT_AREA report is guarded by the getInfo null
 * check, and openAd is always called afterwards.
 */
public class AdVideoHotAreaCallbackListener implements View.OnClickListener {
    public final NovelAdVideoView adView;

    public AdVideoHotAreaCallbackListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (NovelAdVideoView.getInfo(this.adView) != null) {
            AdStats.reportAction(NovelAdVideoView.getHostContext(this.adView), AdScene.NAVIDEO, InfoType.HOT_AREA, NovelAdVideoView.getInfo(this.adView).extraParams);
        }
        NovelAdVideoView.openAd(this.adView);
    }
}
