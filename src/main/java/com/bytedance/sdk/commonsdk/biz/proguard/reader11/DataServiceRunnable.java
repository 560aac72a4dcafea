/*
 * Defers a call to DataServiceCallbackImpl.setAutoBuyEnabled(callback, true) until run() is
 * invoked on whatever thread executes it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

public class DataServiceRunnable implements Runnable {
    public final DataServiceCallbackImpl callback;

    public DataServiceRunnable(DataServiceCallbackImpl impl) {
        this.callback = impl;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.setAutoBuyEnabled(callback, true);
    }
}
