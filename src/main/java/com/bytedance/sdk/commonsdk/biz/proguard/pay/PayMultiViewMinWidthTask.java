/*
 * Runnable that matches cell 1's tag icon to the width of cell 1's tag text. The width read is the
 * last laid-out one, which is 0 before the first layout pass, so that case sets no real minimum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多次充值视图宽度调整任务
 * 使目标视图的最小宽度与源视图宽度一致
 */
public class PayMultiViewMinWidthTask implements Runnable{
    /** 多次充值视图实例 */
    public final PayMultiView payMultiView;

    /**
     * 构造方法
     * @param payMultiView 多次充值视图实例
     */
    public PayMultiViewMinWidthTask(PayMultiView payMultiView) {
        this.payMultiView = payMultiView;
    }

    @Override
    public void run() {
        //目标视图最小宽度和源视图一样宽
        PayMultiView.getCell1TagIcon(payMultiView).setMinimumWidth(PayMultiView.getCell1TagText(payMultiView).getWidth());
    }
}
