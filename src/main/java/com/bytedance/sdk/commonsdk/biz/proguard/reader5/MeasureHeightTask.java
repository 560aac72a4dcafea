/*
 * Copies the list view's current measured height into the progress holder's count on each run,
 * because that height can change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class MeasureHeightTask implements Runnable {
    public final AppContextHolder holder;
    public MeasureHeightTask(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        //保存父级的heightMeasured， 髙度可能会变
        AppContextHolder.getProgressHolder(holder).count = AppContextHolder.getListView(holder).getMeasuredHeight();
    }
}
