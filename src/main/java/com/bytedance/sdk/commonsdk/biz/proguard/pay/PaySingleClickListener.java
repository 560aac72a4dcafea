/*
 * Forwards a click to whatever listener the single pay view holds at click time, so a listener set
 * later is still used; with no listener the click does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/**
 * 单次支付点击监听器
 * <p>将点击事件转发给单次支付视图的点击监听器</p>
 */
public class PaySingleClickListener implements View.OnClickListener {
    public final PaySingleView target;

    public PaySingleClickListener(PaySingleView view) {
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        if (PaySingleView.getClickListener(this.target) != null) {
            PaySingleView.getClickListener(this.target).onClick(view);
        }
    }
}
