/*
 * Edit mode listener that forwards item additions and removals, by item id, straight to the shelf
 * group activity's notify methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;

public class ShelfGroupCallbackAdapter implements EditModeListener {

    /**
     * The activity that receives every forwarded callback.
     */
    public final NovelShelfGroupActivity activity;

    public ShelfGroupCallbackAdapter(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(long itemId) {
        activity.notifyItemAdded(itemId);
    }

    @Override
    public void onItemRemoved(long itemId) {
        activity.notifyItemRemoved(itemId);
    }
}
