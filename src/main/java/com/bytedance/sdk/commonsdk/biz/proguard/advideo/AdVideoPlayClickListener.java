package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.reader.ad.stats.click.type.AdScene;
import app.reader.ad.stats.click.type.InfoType;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

/**
 * Handles a click on the play button. Navigation, reporting and onAdClicked run in that order
 * on every click.
 */
public class AdVideoPlayClickListener implements View.OnClickListener {
    public final NovelAdVideoView adView;

    public AdVideoPlayClickListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // getPlayer is fetched again for each use. pause(true) runs only when the
        // result is non-null and isPlaying() returns true.
        if (NovelAdVideoView.getPlayer(this.adView) != null && NovelAdVideoView.getPlayer(this.adView).isPlaying()) {
            NovelAdVideoView.getPlayer(this.adView).pause(true);
        }
        // appLink takes priority over landingUrl, so at most one link is opened. If both are empty,
        // nothing is opened, but reporting below still runs.
        if (NovelAdVideoView.getInfo(this.adView) != null && !TextUtils.isEmpty(NovelAdVideoView.getInfo(this.adView).appLink)) {
            ActivityStack.openLink(NovelAdVideoView.getHostContext(this.adView), NovelAdVideoView.getInfo(this.adView).appLink);
        } else if (NovelAdVideoView.getInfo(this.adView) != null && !TextUtils.isEmpty(NovelAdVideoView.getInfo(this.adView).landingUrl)) {
            NovelUtility.openUrl(NovelAdVideoView.getHostContext(this.adView), NovelAdVideoView.getInfo(this.adView).landingUrl);
        }
        // Both reportAction and sendAdClick are skipped when getInfo returns null.
        if (NovelAdVideoView.getInfo(this.adView) != null) {
            AdStats.reportAction(NovelAdVideoView.getHostContext(this.adView), AdScene.NAVIDEO, InfoType.BUTTON, NovelAdVideoView.getInfo(this.adView).extraParams);
            AdStats.sendAdClick(NovelAdVideoView.getInfo(this.adView).adType, this.adView.getOrientationName(NovelAdVideoView.getInfo(this.adView)), NovelAdVideoView.getInfo(this.adView).adKey, NovelAdVideoView.getInfo(this.adView).clickExtra, NovelAdVideoView.getFromPage(this.adView));
        }
        // Runs on every click, whatever the branches above did.
        this.adView.onAdClicked();
    }
}
