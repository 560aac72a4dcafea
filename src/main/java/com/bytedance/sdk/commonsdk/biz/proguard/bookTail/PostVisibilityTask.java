/*
 * Looks up the current FBReader and posts a VisibilityRunnable to its tail bubble layer, showing
 * the layer only when showing was requested and the reader is showing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

public class PostVisibilityTask implements Runnable {
    public final boolean visible;

    public PostVisibilityTask(AdSingletonHolder controller, boolean show) {
        this.visible = show;
    }

    @Override
    public void run() {
        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader == null) {
            return;
        }
        // A false request hides the layer whatever the reader's state.
        boolean readerShowing = visible && ReaderHelper.isFBReaderShowing();
        RelativeLayout layout = fbReader.getTailBubbleLayer();
        layout.post(new VisibilityRunnable(this, layout, readerShowing));
    }
}
