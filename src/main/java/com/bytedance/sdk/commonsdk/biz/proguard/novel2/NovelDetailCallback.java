/*
 * Sink that opens, in the held activity, the detail page for the book of a TabEvent's task. A null
 * event or an event without a task is ignored, and data of any other type fails the cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.tabevents.TabEvent;

public class NovelDetailCallback implements Sink {
    public final DiscoveryNovelDetailActivity activity;

    public NovelDetailCallback(DiscoveryNovelDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(Object data) {
        TabEvent event = (TabEvent) data;
        if (event != null && event.task != null) {
            DiscoveryNovelDetailActivity.openBookDetail(this.activity, event.task.bookId, true, true, null);
        }
    }
}
