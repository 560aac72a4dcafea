/*
 * Long-click listener that always returns true, so the event counts as handled and no further
 * long-press handling runs for that view; the activity argument is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener(DiscoveryNovelDetailActivity activity) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
