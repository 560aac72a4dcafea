/*
 * Runnable that makes the reader's banner layer invisible when run, and does nothing if the reader
 * has no such layer; the manager argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class HideLayoutTask implements Runnable {
    public final FBReader reader;

    public HideLayoutTask(ChapterTailAdManager chapterTailAdManager, FBReader fBReader) {
        this.reader = fBReader;
    }

    @Override
    public void run() {
        RelativeLayout layout = this.reader.getBannerLayer();
        if (layout != null) {
            // INVISIBLE hides the layer but keeps its space in the layout, unlike GONE.
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
