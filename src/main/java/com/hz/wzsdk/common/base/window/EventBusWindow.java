/*
 * Subscribes a floating window to the event bus for its whole life. It registers in the
 * constructor, unregisters in the lifecycle onDestroy, and hands every event to onEvent on the
 * main thread.
 */
package com.hz.wzsdk.common.base.window;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventBusWindow extends LifeCycleWindow {

    public EventBusWindow(Activity activity) {
        super(activity);
        EventBusHelper.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
    }

    public void onEvent(Object obj) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object obj) {
        onEvent(obj);
    }

}
