package com.hz.wzsdk.common.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpView;
import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.HATDAru106HATDAru183u106;
import com.hz.wzsdk.common.fragmentation.SupportFragment;

/**
 * The proxy is made in onCreate and released in onDestroy; the null check covers an onDestroy
 * reached when onCreate did not finish.
 */
public abstract class MvpFragment extends SupportFragment implements MvpView {

    private HATDAru106HATDAru183u106 proxy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new HATDAru106HATDAru183u106(this);
        proxy.a0BA9sāa0BA9sতā();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (proxy != null) {
            proxy.pv4ItZĂpv4ItZޒĂ();
        }
    }

}
