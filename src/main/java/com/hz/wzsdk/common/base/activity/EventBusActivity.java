/*
 * Registers the activity on the shared event bus from creation to destruction and passes each
 * delivered event, on the main thread, to the onEvent hook that subclasses override.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0.MvpPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus的Activity
 */
public abstract class EventBusActivity<T extends MvpPresenter> extends MvpActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in onCreate, so the bus drops its reference to the
        // finished activity.
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * 消息事件回调函数，具体业务交给子类实现
     */
    public void onEvent(Object event) {
    }

    /**
     * The parameter type is Object, so events of any type posted on this bus reach this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }
}
