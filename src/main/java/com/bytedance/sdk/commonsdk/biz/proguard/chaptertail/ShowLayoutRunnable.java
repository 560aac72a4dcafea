/*
 * Makes the reader's banner layer visible if it exists and resets the chapter tail state to 0,
 * without touching the layer's contents or layout.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class ShowLayoutRunnable implements Runnable {
    public final FBReader reader;
    public final ChapterTailAdManager manager;

    public ShowLayoutRunnable(ChapterTailAdManager chapterTailAdManager, FBReader fBReader) {
        this.manager = chapterTailAdManager;
        this.reader = fBReader;
    }

    @Override
    public void run() {
        RelativeLayout bannerLayout = this.reader.getBannerLayer();
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // The state is reset even when the banner layer is null.
        manager.setTailState(0);
    }
}
