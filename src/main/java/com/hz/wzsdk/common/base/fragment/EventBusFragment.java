/*
 * Ties a fragment's event-bus subscription to its lifecycle. It registers once lazy view setup
 * runs and unregisters on destroy, and it routes every delivered event through onEvent for
 * subclasses.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventBusFragment extends MvpFragment implements MvpView {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so MvpFragment unbinds its presenter proxy before the bus
        // registration is dropped.
        if (com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                .isRegistered(this)) {
            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                    .unregister(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The isRegistered check stops a repeat call from registering the same instance twice.
        if (!com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                .isRegistered(this)) {
            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                    .register(this);
        }
    }


    public void onEvent(Object obj) {

    }

    /**
     * Events arrive on the main thread, and because the parameter is Object, subclasses sort
     * events by type in onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object obj) {
        onEvent(obj);
    }
}
