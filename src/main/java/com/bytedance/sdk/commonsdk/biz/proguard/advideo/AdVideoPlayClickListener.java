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
 * Handles a click on the play button. Navigation, reporting and HATDArĆHATDArƃĆ run in that order
 * on every click.
 */
public class AdVideoPlayClickListener implements View.OnClickListener {
    public final NovelAdVideoView adView;

    public AdVideoPlayClickListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // ExkEzėExkEzણė is fetched again for each use. RkyixĦRkyixའĦ(true) runs only when the
        // result is non-null and d6XrQĎd6XrQҵĎ() returns true.
        if (NovelAdVideoView.ExkEzėExkEzણė(this.adView) != null && NovelAdVideoView.ExkEzėExkEzણė(this.adView).d6XrQĎd6XrQҵĎ()) {
            NovelAdVideoView.ExkEzėExkEzણė(this.adView).RkyixĦRkyixའĦ(true);
        }
        // e takes priority over d, so at most one link is opened. If both are empty, nothing is
        // opened, but reporting below still runs.
        if (NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView) != null && !TextUtils.isEmpty(NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).e)) {
            ActivityStack.openLink(NovelAdVideoView.a0BA9sāa0BA9sতā(this.adView), NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).e);
        } else if (NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView) != null && !TextUtils.isEmpty(NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).d)) {
            NovelUtility.openUrl(NovelAdVideoView.a0BA9sāa0BA9sতā(this.adView), NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).d);
        }
        // Both reportAction and sendAdClick are skipped when YATTaĕYATTaƄĕ returns null.
        if (NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView) != null) {
            AdStats.reportAction(NovelAdVideoView.a0BA9sāa0BA9sতā(this.adView), AdScene.NAVIDEO, InfoType.BUTTON, NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).q);
            NovelAdVideoView novelAdVideoView = this.adView;
            AdStats.sendAdClick(NovelAdVideoView.YATTaĕYATTaƄĕ(novelAdVideoView).n, novelAdVideoView.EeKkXgĄEeKkXgϮĄ(NovelAdVideoView.YATTaĕYATTaƄĕ(novelAdVideoView)), NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).l, NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).m, NovelAdVideoView.VWyxoęVWyxoഖę(this.adView));
        }
        // Runs on every click, whatever the branches above did.
        this.adView.HATDArĆHATDArƃĆ();
    }
}
