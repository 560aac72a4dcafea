package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;

/**
 * Same as the other HOT_AREA listeners: reports only when getInfo is non-null, and
 * openAd runs on every click.
 */
public class AdVideoHotAreaAdapterListener implements View.OnClickListener {
    public final NovelAdVideoView adView;

    public AdVideoHotAreaAdapterListener(NovelAdVideoView adView) {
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
