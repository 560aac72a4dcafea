package com.bytedance.sdk.commonsdk.biz.proguard.worker;

import com.bytedance.sdk.commonsdk.biz.proguard.dispatch.Dispatchable;

/** A book task the scheduler runs: it loads (reload) and can be told to start over (refresh). */
public abstract class Worker implements Dispatchable {

    public abstract void reload();

    public abstract void refresh();
}
