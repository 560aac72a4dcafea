/*
 * Closes an ad video dialog when clicked. It keeps the ad view it was built with and reaches that
 * view's dialog, player and info through the view's static accessors. It dismisses the dialog,
 * releases the player and sends an unback statistics event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;

public class AdVideoDismissClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. onClick reads the dialog, player and info from this view at
     * click time, not when the listener is built.
     */
    public final NovelAdVideoView adView;

    public AdVideoDismissClickListener(NovelAdVideoView adView) {
        this.adView = adView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // dismiss runs first and unconditionally. The player release and the unback event
        // each run only when their source is non-null.
        NovelAdVideoView.getDialog(this.adView).dismiss();
        if (NovelAdVideoView.getPlayer(this.adView) != null) {
            NovelAdVideoView.getPlayer(this.adView).release();
        }
        if (NovelAdVideoView.getInfo(this.adView) != null) {
            // getInfo is called again for each argument. The orientation name is derived by the
            // view from the info object, and the from-page value comes from the view itself.
            AdStats.sendUnbackEvent(NovelAdVideoView.getInfo(this.adView).adType, this.adView.getOrientationName(NovelAdVideoView.getInfo(this.adView)), NovelAdVideoView.getInfo(this.adView).adKey, NovelAdVideoView.getFromPage(this.adView));
        }
    }
}
