/*
 * Runnable that calls notifyDataSetChanged on the given ShiftPageAdapter, so the adapter refresh
 * can be queued and run as a task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class DataSetChangedTask implements Runnable {
    public final ShiftPageAdapter adapter;

    public DataSetChangedTask(ShiftPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
