/*
 * Runnable that hands the captured group list to the shelf group manager's book assignment,
 * passing null as the first argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import java.util.List;

public class GroupListSaveTask implements Runnable {

    public final List groups;

    public GroupListSaveTask(NovelShelfGroupEditActivity activity, List groups) {
        this.groups = groups;
    }

    @Override
    public void run() {
        ShelfGroupManager.getInstance().assignBooks(null, groups);
    }
}
