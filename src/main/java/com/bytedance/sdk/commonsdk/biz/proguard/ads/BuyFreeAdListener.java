/*
 * Handles the result of buying the no-ads option: success shows a toast and reports a click event,
 * while errors are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 免广告购买。 支付回调
 */
public final class BuyFreeAdListener implements AdResultListener {


    /**
     * 支付成功
     */
    @Override
    public void onSuccess() {

        DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_buy_success_msg_for_free_ad).show(false);

        NovelAdUtils.reportNoAdShow("click", "adpage", "buyover");
    }

    /**
     * Failures produce no toast and no report.
     */
    @Override
    public void onError(int code) {

    }
}
