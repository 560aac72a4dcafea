/*
 * Runnable that copies the cloud uid's groups into the anonymous user's groups, skipping names the
 * anonymous user already has, and records the uid under lastCopiedUid in the shelfgroup
 * preferences. The check at the start skips a uid already recorded, but a uid is recorded only by
 * a run that adds at least one group.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

/**
 * Copies the current user's shelf groups to the anonymous user, once per uid.
 */
public final class LastCopiedUidSyncTask implements Runnable {

    @Override
    public void run() {
        String uid = com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs.getCloudUid();
        SharedPreferences sharedPreferences = com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()
                .getSharedPreferences("shelfgroup", 0);
        // Returns early when the stored uid matches the current one.
        if (TextUtils.equals(sharedPreferences.getString("lastCopiedUid", ""), uid))
            return;
        List<NovelShelfGroup> list = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao
                .getInstance()
                .getAllGroupsByUid(uid);
        // A null or empty list means nothing is copied and the uid is not recorded.
        if (list == null || list.size() == 0) {
            return;
        }
        for (NovelShelfGroup group : list) {
            String groupName = group.groupName;
            NovelShelfGroup existing = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao.getInstance()
                    .getGroupByUidAndName("anonymous", groupName);
            // Groups match by name only. Example: uid groups A and B, with anonymous already
            // holding A, copies only B.
            if (existing == null) {
                // The listed group object is changed in place and gets a fresh anonymous id. The
                // add is asynchronous with no callback, so the preference may be written before
                // the row exists.
                group.groupId = ShelfGroupManager.generateId("anonymous");
                group.userId = "anonymous";
                com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao.getInstance().asyncAddGroup(group, null);
                SharedPreferences.Editor editor = com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()
                        .getSharedPreferences("shelfgroup", 0)
                        .edit();
                // Written once per copied group inside the loop. If every name already existed, it
                // is never written.
                editor.putString("lastCopiedUid", uid);
                editor.apply();
            }
        }
    }
}
