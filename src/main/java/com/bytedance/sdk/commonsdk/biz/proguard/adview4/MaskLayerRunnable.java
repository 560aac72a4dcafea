/*
 * When run, this dismisses the listener attached to the given mask layer view, looking it up
 * through getListener at run time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview4;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;

public class MaskLayerRunnable implements Runnable {

    public final NovelAdVvMaskLayerViewLarge maskLayer;

    public MaskLayerRunnable(NovelAdVvMaskLayerViewLarge maskLayer) {
        this.maskLayer = maskLayer;
    }

    @Override
    public void run() {
        // Nothing happens if no listener is set when the task runs.
        if (NovelAdVvMaskLayerViewLarge.getListener(this.maskLayer) != null) {
            NovelAdVvMaskLayerViewLarge.getListener(this.maskLayer).dismiss();
        }
    }

}
