/*
 * Binds a presenter proxy to the fragment from onCreate to onDestroy and passes the fragment
 * itself as the MvpView.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpView;
import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.ViewPresenterProxy;
import com.hz.wzsdk.common.fragmentation.SupportFragment;

public abstract class MvpFragment extends SupportFragment implements MvpView {

    private ViewPresenterProxy proxy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new ViewPresenterProxy(this);
        proxy.bind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // proxy stays null if onCreate never ran, and this check keeps onDestroy from failing in
        // that case.
        if (proxy != null) {
            proxy.unbind();
        }
    }

}
