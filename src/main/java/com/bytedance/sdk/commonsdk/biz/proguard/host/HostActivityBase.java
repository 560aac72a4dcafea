/*
 * Gives a host-backed component empty lifecycle hooks to override, a required dispose, and
 * long-press and multiple-key handlers that return false. Being abstract, it leaves the remaining
 * KeyEvent.Callback and ComponentCallbacks methods to subclasses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.Releasable;

public abstract class HostActivityBase implements Tagged, ComponentCallbacks, KeyEvent.Callback, Releasable {

    public HostContext hostContext;

    /**
     * Throws unless hostContext is set and returns a non-null activity.
     */
    public final Window getWindow2() {
        return hostContext.getActivity().getWindow();
    }

    public HostActivityBase(HostContext host) {
        this.hostContext = host;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onShow() {
    }

    public abstract void dispose();

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Returning false reports the event as unhandled, so it passes on to default handling.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
         return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
         return false;
    }
}
