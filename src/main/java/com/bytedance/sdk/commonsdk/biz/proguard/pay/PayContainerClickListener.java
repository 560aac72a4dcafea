/*
 * Click handler that first gives the container's submit button and loading indicator to its
 * single-purchase view, then switches the container to show that view. Because of this order, the
 * single view already holds the button and indicator when it appears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/**
 * 支付容器点击监听器
 * 处理支付容器中的点击事件，设置并显示单次支付视图
 */
public class PayContainerClickListener implements View.OnClickListener {
    /** 关联的支付容器实例 */
    public final PayContainerView payContainer;

    /**
     * 构造函数
     * @param payContainer 关联的支付容器实例
     */
    public PayContainerClickListener(PayContainerView payContainer) {
        this.payContainer = payContainer;
    }

    @Override
    public void onClick(View v) {
        // 设置单次视图的操作按钮
        PayContainerView.getSingleView(payContainer).setupActionButton(
                PayContainerView.getSubmitButton(payContainer),
                PayContainerView.getLoadingIndicator(payContainer)
        );
        // 显示单次支付视图
        PayContainerView.showSingleView(payContainer);
    }
}
