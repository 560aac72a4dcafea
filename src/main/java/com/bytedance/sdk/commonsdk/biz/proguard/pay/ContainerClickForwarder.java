/*
 * Forwards each click to the pay container's current click listener. The listener is looked up on
 * every click, so one set after this forwarder was created is still used. Clicks are ignored while
 * none is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

public class ContainerClickForwarder implements View.OnClickListener {
    public final PayContainerView containerView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PayContainerView.getClickListener(this.containerView) != null) {
            PayContainerView.getClickListener(this.containerView).onClick(view);
        }
    }

    public ContainerClickForwarder(PayContainerView payContainerView) {
        this.containerView = payContainerView;
    }
}
