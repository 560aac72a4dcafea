/*
 * Wraps the adapter's notifyDataSetChanged in a Runnable, so the list refresh can be handed to
 * anything that runs Runnables later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

/**
 * 通知适配器数据集变化的Runnable
 */
public class DataSetChangedRunnable implements Runnable {
    public final ChapterListAdapter2 adapter;
    
    public DataSetChangedRunnable(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
