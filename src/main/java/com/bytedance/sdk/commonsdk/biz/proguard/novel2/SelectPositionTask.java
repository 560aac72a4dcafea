/*
 * When run, moves the selection of the detail activity's selectable view to a fixed position and
 * then invalidates the view so it redraws. The view is fetched again through the static accessor
 * for each of the two calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class SelectPositionTask implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final int position;

    public SelectPositionTask(DiscoveryNovelDetailActivity detailActivity, int i) {
        activity = detailActivity;
        position = i;
    }

    @Override
    public void run() {
        DiscoveryNovelDetailActivity.getSelectableView(activity).setSelection(position);
        DiscoveryNovelDetailActivity.getSelectableView(activity).invalidate();
    }
}
