/*
 * Gives the cell 3 tag icon a minimum width equal to its tag text's current width. getWidth
 * returns 0 until the text has been laid out, so running this earlier sets no useful minimum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class MultiViewMinWidthTask implements Runnable {
    public final PayMultiView multiView;

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getCell3TagIcon(this.multiView).setMinimumWidth(PayMultiView.getCell3TagText(this.multiView).getWidth());
    }

    public MultiViewMinWidthTask(PayMultiView payMultiView) {
        this.multiView = payMultiView;
    }
}
