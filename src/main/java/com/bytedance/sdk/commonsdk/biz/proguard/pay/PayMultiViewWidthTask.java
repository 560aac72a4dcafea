/*
 * Runnable that matches cell 0's tag icon to the width of cell 0's tag text. The width read is the
 * last laid-out one, which is 0 before the first layout pass, so that case sets no real minimum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多次充值视图宽度调整任务
 * 使标题视图的最小宽度与头部视图宽度一致
 */
public class PayMultiViewWidthTask implements Runnable{
    /** 多次充值视图实例 */
    public final PayMultiView payMultiView;

    /**
     * 构造方法
     * @param payMultiView 多次充值视图实例
     */
    public PayMultiViewWidthTask(PayMultiView payMultiView) {
        this.payMultiView = payMultiView;
    }

    @Override
    public void run() {
        //标题视图最小宽度和头部视图一样宽
        PayMultiView.getCell0TagIcon(payMultiView).setMinimumWidth(PayMultiView.getCell0TagText(payMultiView).getWidth());
    }
}
