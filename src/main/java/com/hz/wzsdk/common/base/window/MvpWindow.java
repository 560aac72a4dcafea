package com.hz.wzsdk.common.base.window;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpView;
import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.HATDAru106HATDAru183u106;
import com.hz.lib.xutil.tip.ToastUtils;

public abstract class MvpWindow extends EventBusWindow implements MvpView {


    private HATDAru106HATDAru183u106 proxy;

    public MvpWindow(Activity activity) {
        super(activity);
        // Created after the super constructor has run; onDestroy releases it after the parent
        // cleanup.
        this.proxy = new HATDAru106HATDAru183u106(this);
        this.proxy.a0BA9sāa0BA9sতā();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.proxy != null) {
            this.proxy.pv4ItZĂpv4ItZޒĂ();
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
        // Fixed text used when no message is given; both toast overloads are final.
        ToastUtils.toast("无法连接网络，请检查网络");
    }

}
