/*
 * Gives the cell 2 tag icon a minimum width equal to its tag text's current width. Like the cell 3
 * task, it only has an effect once that text has been laid out.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class MultiViewWidthTask implements Runnable {
    public final PayMultiView multiView;

    public MultiViewWidthTask(PayMultiView payMultiView) {
        this.multiView = payMultiView;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayMultiView.getCell2TagIcon(this.multiView).setMinimumWidth(PayMultiView.getCell2TagText(this.multiView).getWidth());
    }
}
