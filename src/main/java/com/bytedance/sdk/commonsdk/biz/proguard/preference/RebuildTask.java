package com.bytedance.sdk.commonsdk.biz.proguard.preference;

/** Rebuilds the adapter's rows (posted when a preference was added, removed or hidden). */
public class RebuildTask implements Runnable {
    public final PreferenceAdapter adapter;

    public RebuildTask(PreferenceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        PreferenceAdapter.rebuildFrom(adapter);
    }
}
