package com.hz.wzsdk.common.base.window;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EeKkXgu104EeKkXgu3eeu104;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventBusWindow extends LifeCycleWindow {

    public EventBusWindow(Activity activity) {
        super(activity);
        EeKkXgu104EeKkXgu3eeu104.ZZvbyċZZvbyઝċ().HgK2nĢHgK2nໜĢ(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after LifeCycleWindow.onDestroy has already cleared mActivity.
        EeKkXgu104EeKkXgu3eeu104.ZZvbyċZZvbyઝċ().qMPweĩqMPweށĩ(this);
    }

    public void onEvent(Object obj) {

    }

    /**
     * Final, so subclasses get events only through onEvent, always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object obj) {
        onEvent(obj);
    }

}
