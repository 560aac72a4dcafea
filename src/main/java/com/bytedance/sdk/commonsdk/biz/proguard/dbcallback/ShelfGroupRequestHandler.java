/*
 * Fills a task's request args with the books of the shelf group shown by a
 * NovelShelfGroupActivity. wrap checks the activity's group id against the DAO. If the DAO lacks
 * that id, wrap replaces it with the id of the group found by the activity's group name. It then
 * loads that group's entries through ShelfGroupManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestArgs;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;

public class ShelfGroupRequestHandler extends TaskFactory {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupRequestHandler(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper match) {
        // When the stored group id is unknown, look the group up by its name instead
        if (!NovelShelfGroupDao.getInstance().hasGroup(NovelShelfGroupActivity.getGroupId(activity))) {
            NovelShelfGroup group = NovelShelfGroupDao.getInstance().getGroupByName(NovelShelfGroupActivity.getGroupName(activity));
            if (group != null) {
                NovelShelfGroupActivity.setGroupId(activity, group.groupId);
            }
        }
        // The list may be null, for an unresolved id or an empty group, and is stored as the
        // array's only element either way.
        Object[] entries = {ShelfGroupManager.getInstance().getGroupEntries(NovelShelfGroupActivity.getGroupId(activity))};
        RequestArgs args = match.requestArgs;
        // Without request args the entries are dropped and the wrapper is returned as is.
        if (args != null) {
            args.params = entries;
        }
        return match;
    }
}
