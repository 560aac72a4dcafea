package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Shows the danmu open or close guide once, only after every guard passes; any failed check
 * returns without showing anything.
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

        if (ReaderHelper.isFrozen()) {
            return;
        }

        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader == null) {
            return;
        }

        if (fbReader.DVYg7śDVYg7ઁś()) {
            return;
        }

        RelativeLayout contentLayout = fbReader.getTailBubbleLayer();
        if (contentLayout == null || contentLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // Read once, so the blocked check and the show call below always take the same danmu or
        // plain branch.
        boolean booDanmu = com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.isDanmuUserOpen();
        AdSingletonHolder adController = AdSingletonHolder.getInstance();
        if (booDanmu) {
            if (adController.isOpenGuideShown(fbReader.getApplicationContext())) {
                return;
            }
        } else {
            if (adController.isCloseGuideShown(fbReader.getApplicationContext())) {
                return;
            }
        }

        // The guide is shown through the holder passed in, while the shown flag is set on the
        // singleton instance; each guide is shown once.
        controller.showOpenCloseGuide(fbReader);

        if (booDanmu) {
            AdSingletonHolder.getInstance().markOpenGuideShown(fbReader.getApplicationContext());
        } else {
            AdSingletonHolder.getInstance().markCloseGuideShown(fbReader.getApplicationContext());
        }
    }
}
