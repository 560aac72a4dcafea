/*
 * Long-click listener that always returns true, so Android treats the press as handled and skips
 * any default long-press behaviour; the activity passed in is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class LongClickConsumer implements View.OnLongClickListener {
    public LongClickConsumer(DiscoveryNovelSecondActivity discoveryNovelSecondActivity) {
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        return true;
    }
}
