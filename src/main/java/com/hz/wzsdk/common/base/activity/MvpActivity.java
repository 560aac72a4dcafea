/*
 * Base activity that creates a PresenterProxy for itself on create and releases it on destroy,
 * tying the proxy's lifetime to the activity's.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.PresenterProxy;

public abstract class MvpActivity<T extends BasePresenter> extends AndroidEightBugActivity implements BaseCallback {
    private PresenterProxy proxy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the activity lets the proxy work on it; the instance is kept so onDestroy can
        // release it.
        proxy = new PresenterProxy(this);
        proxy.getTag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proxy != null) {
            proxy.release();
        }
    }
}
