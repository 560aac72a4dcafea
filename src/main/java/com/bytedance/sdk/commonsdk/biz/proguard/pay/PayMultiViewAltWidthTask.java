/*
 * Runnable that copies the laid-out width of cell 4's tag text into the minimum width of cell 4's
 * tag icon. getWidth is 0 before layout.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多次充值视图宽度调整任务
 * 使根视图的最小宽度与锚点视图宽度一致
 */
public class PayMultiViewAltWidthTask implements Runnable {
    public final PayMultiView payMultiView;

    public PayMultiViewAltWidthTask(PayMultiView payMultiView) {
        this.payMultiView = payMultiView;
    }

    @Override
    public void run() {
        PayMultiView.getCell4TagIcon(payMultiView).setMinimumWidth(PayMultiView.getCell4TagText(payMultiView).getWidth());
    }
}
