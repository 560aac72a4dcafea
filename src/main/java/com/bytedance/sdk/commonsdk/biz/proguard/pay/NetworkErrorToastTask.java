/*
 * Runnable that shows a middle-screen network-error toast when run. Its constructor ignores the
 * callback it receives, so it keeps no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

/**
 * 网络异常提示任务
 * 显示网络异常的提示信息
 */
public class NetworkErrorToastTask implements Runnable {
    public NetworkErrorToastTask(PurchaseCallback callback) {}

    @Override
    public void run() {
        NovelAdUtils.showMiddleToast("网络异常，请稍后再试");
    }
}
