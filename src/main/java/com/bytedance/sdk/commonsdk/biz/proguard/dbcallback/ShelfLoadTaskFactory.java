/*
 * Task step that applies loaded shelf items to the group screen. It reads the first result as a
 * List and either shows and fills the list or shows the empty state. From the same list it derives
 * the book ids and enables management only when there are at least two ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import java.util.List;

public class ShelfLoadTaskFactory extends com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory {

    public final NovelShelfGroupActivity activity;

    public ShelfLoadTaskFactory(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper wrap(com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper taskWrapper) {
        // If the results are null, the first one is missing, or it is not a List, an exception is
        // thrown inside the try and is only printed.
        Object[] objArr = taskWrapper.getResults();
        try {
            List list = (List) objArr[0];
            if (list != null && list.size() > 0) {
                NovelShelfGroupActivity.getListView(this.activity).setVisibility(View.VISIBLE);
                NovelShelfGroupActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                NovelShelfGroupActivity.getAdapter(this.activity).setItems(list);
                NovelShelfGroupActivity.getAdapter(this.activity).notifyDataSetChanged();
                // Ids are recomputed from the new list before the manage check reads them.
                // Example: one id leaves manage disabled, and two or more enable it.
                NovelShelfGroupActivity.setBookIds(this.activity, NovelShelfGroupActivity.toBookIds(this.activity, list));
                NovelShelfGroupActivity.setManageEnabled(this.activity, NovelShelfGroupActivity.getBookIds(this.activity) != null
                        && NovelShelfGroupActivity.getBookIds(this.activity).size() >= 2);
            } else {
                // A null or empty list takes this branch.
                NovelShelfGroupActivity.showEmpty(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on every path.
        return null;
    }
}
