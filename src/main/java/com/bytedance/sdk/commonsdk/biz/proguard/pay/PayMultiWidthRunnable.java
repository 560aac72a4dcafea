/*
 * Makes the coupon icon at least as wide as the coupon tag text, so the icon never ends up
 * narrower than its label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多选支付宽度设置任务
 * <p>将弹出视图的最小宽度设为锚点视图的宽度</p>
 */
public class PayMultiWidthRunnable implements Runnable {
    public final PayMultiView target;

    public PayMultiWidthRunnable(PayMultiView view) {
        this.target = view;
    }

    @Override
    public void run() {
        // getWidth returns 0 before layout, so this only has an effect once the tag text has been
        // laid out.
        PayMultiView.getCouponIcon(this.target).setMinimumWidth(PayMultiView.getCouponTagText(this.target).getWidth());
    }
}
