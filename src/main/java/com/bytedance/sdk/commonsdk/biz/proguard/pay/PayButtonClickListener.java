/*
 * Click listener that opens the pay container's multi-chapter view. It gives that view the
 * container's submit button and loading view, binds it to the container's host, task, buy info and
 * id, and then logs a purchase-page show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

public class PayButtonClickListener implements View.OnClickListener {

    public final PayContainerView view;

    public PayButtonClickListener(PayContainerView payContainer) {
        this.view = payContainer;
    }

    @Override
    public void onClick(View v) {
        // Each click repeats every step, so the multi view is re-bound on every press.
        PayContainerView.showMultiView(this.view);
        PayContainerView.getMultiView(this.view).setSubmitButton(PayContainerView.getSubmitButton(this.view), PayContainerView.getLoadingView(this.view));
        PayContainerView.getMultiView(this.view).bind(PayContainerView.getHostView(this.view), PayContainerView.getTask(this.view), PayContainerView.getBuyInfo(this.view), PayContainerView.getGid(this.view));
        TtsStatistics.getInstance().reportChapterPurchasePageShow();
    }
}
