/*
 * Forwards a click to whatever listener the multi pay view holds at click time, so a listener set
 * after this object was made is still used; with no listener the click does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多选支付点击监听器
 * <p>将点击事件转发给多选支付视图的点击监听器</p>
 */
public class PayMultiClickListener implements View.OnClickListener {
    public final PayMultiView target;

    public PayMultiClickListener(PayMultiView view) {
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        if (PayMultiView.getClickListener(this.target) != null) {
            PayMultiView.getClickListener(this.target).onClick(view);
        }
    }
}
