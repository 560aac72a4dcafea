/*
 * Triggers the single-chapter buy action and then reports the click. The clicked view is never
 * checked, so every view this listener is attached to acts the same way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

public class SingleViewClickListener implements View.OnClickListener {
    public final PaySingleView payView;

    public SingleViewClickListener(PaySingleView paySingleView) {
        this.payView = paySingleView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PaySingleView.triggerBuyClick(this.payView);
        TtsStatistics.getInstance().reportSingleBuyClick();
    }
}
