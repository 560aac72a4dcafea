/*
 * Adds presenter binding to an event-bus window. The proxy is bound after the base constructors
 * have set up the bus and the lifecycle, and it is unbound on destroy. The error hooks do nothing
 * by default, and both toast hooks show a message through ToastUtils.
 */
package com.hz.wzsdk.common.base.window;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpView;
import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.ViewPresenterProxy;
import com.hz.lib.xutil.tip.ToastUtils;

public abstract class MvpWindow extends EventBusWindow implements MvpView {


    private ViewPresenterProxy proxy;

    public MvpWindow(Activity activity) {
        super(activity);
        this.proxy = new ViewPresenterProxy(this);
        this.proxy.bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.proxy != null) {
            this.proxy.unbind();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public final void onToast(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public final void onToast() {
        // Shows fixed text telling the user the network cannot be reached and asking them to check
        // it.
        ToastUtils.toast("无法连接网络，请检查网络");
    }

}
