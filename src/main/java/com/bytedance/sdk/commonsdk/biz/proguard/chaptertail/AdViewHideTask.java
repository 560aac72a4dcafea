/*
 * Hides the reader's chapter ad layer by making it INVISIBLE, which keeps its children attached,
 * and does nothing when the layer is absent; the controller passed in is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdViewHideTask implements Runnable {
    public final FBReader reader;
    public AdViewHideTask(ReaderAdController adController, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = this.reader.getChapterAdLayer();
        if (adRoot == null) {
            return;
        }
        adRoot.setVisibility(View.INVISIBLE);
    }
}
