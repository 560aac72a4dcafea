/*
 * Lets an ActivityHost serve where a HostContext is expected, passing each of the four calls
 * straight to the wrapped host with no state or checks of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.host.HostContext;

public class ActivityHostAdapter implements HostContext {
    /**
     * Holds the target of every call; a null host makes each method throw NullPointerException.
     */
    public final ActivityHost host;

    public ActivityHostAdapter(PageStatusProvider provider, ActivityHost host) {
        this.host = host;
    }

    @Override
    public Intent getIntent() {
        return host.getIntent();
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public void finish() {
        host.finish();
    }

    @Override
    public boolean isFinishing() {
        return host.isFinishing();
    }
}
