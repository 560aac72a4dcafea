package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

/**
 * Closes the ad and notifies listeners.
 */
public class AdVideoDismissClickListener implements View.OnClickListener {
    public final NovelAdVideoView adView;

    public AdVideoDismissClickListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // dismiss runs first and unconditionally. The ExkEzėExkEzણė callback and the unback event
        // each run only when their source is non-null.
        NovelAdVideoView.sdE0CđsdE0Cමđ(this.adView).dismiss();
        if (NovelAdVideoView.ExkEzėExkEzણė(this.adView) != null) {
            NovelAdVideoView.ExkEzėExkEzણė(this.adView).uRdAeēuRdAe႖ē();
        }
        if (NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView) != null) {
            NovelAdVideoView novelAdVideoView = this.adView;
            AdStats.sendUnbackEvent(NovelAdVideoView.YATTaĕYATTaƄĕ(novelAdVideoView).n, novelAdVideoView.EeKkXgĄEeKkXgϮĄ(NovelAdVideoView.YATTaĕYATTaƄĕ(novelAdVideoView)), NovelAdVideoView.YATTaĕYATTaƄĕ(this.adView).l, NovelAdVideoView.VWyxoęVWyxoഖę(this.adView));
        }
    }
}
