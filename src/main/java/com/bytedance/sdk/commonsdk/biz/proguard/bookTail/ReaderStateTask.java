package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Shows the page-end ad and then the plain or danmu ad only after every guard passes; any failed
 * check returns without showing anything.
 */
public class ReaderStateTask implements Runnable {

    public final AdSingletonHolder controller;

    public ReaderStateTask(AdSingletonHolder controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!ReaderHelper.isFBReaderShowing()) {
            return;
        }

        if (ReaderHelper.getReaderPageInfo().isPageFrozen()) {
            return;
        }

        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader == null) {
            return;
        }

        if (fbReader.DVYg7śDVYg7ઁś()) {
            return;
        }

        RelativeLayout contentLayout = fbReader.t0Walƶt0Walກƶ();
        if (contentLayout == null || contentLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // Read once, so the blocked check and the show call below always take the same danmu or
        // plain branch.
        boolean booDanmu = com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.isDanmuUserOpen();
        AdSingletonHolder adController = AdSingletonHolder.getInstance();
        if (booDanmu) {
            if (adController.isDanmuAdBlocked(fbReader.getApplicationContext())) {
                return;
            }
        } else {
            if (adController.isAdBlocked(fbReader.getApplicationContext())) {
                return;
            }
        }

        // The page-end ad goes through the controller passed in, while the other ad calls use the
        // singleton instance.
        controller.showPageEndAd(fbReader);

        if (booDanmu) {
            AdSingletonHolder.getInstance().showDanmuAd(fbReader.getApplicationContext());
        } else {
            AdSingletonHolder.getInstance().showAd(fbReader.getApplicationContext());
        }
    }
}
