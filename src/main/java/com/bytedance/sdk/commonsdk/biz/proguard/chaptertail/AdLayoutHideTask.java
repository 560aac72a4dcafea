/*
 * Hides the reader's bottom banner layer by making it INVISIBLE, which keeps its layout space and
 * children, and does nothing when the layer is absent; the manager passed in is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AdLayoutHideTask implements Runnable {
    public final FBReader reader;
    public AdLayoutHideTask(ReaderBannerAdManager adLoader, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = this.reader.getBottomBannerLayer();
        if (adRoot == null) {
            return;
        }
        adRoot.setVisibility(View.INVISIBLE);
    }
}
