/*
 * Runnable that moves shelf groups stored under the anonymous user id onto the logged-in user. It
 * reads the anonymous groups, then walks a book-to-group map and copies or merges each referenced
 * group into the current user's groups by name. It then reassigns the remaining unbound groups to
 * the user and finally deletes every anonymous group read at the start. It does nothing when there
 * is no user id or no anonymous groups.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.strutil.StringBuilderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupSyncTask implements Runnable {

    @Override
    public void run() {
        String uid = NovelUtility.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // 1. Get anonymous groups
        List<NovelShelfGroup> anonymousGroups = NovelShelfGroupDao.getInstance().getAllGroupsByUid("anonymous");
        if (anonymousGroups == null || anonymousGroups.size() == 0) {
            return;
        }

        // 2. Get active groups
        HashMap<String, String> activeGroups = AdUtils.mergeKeywordMaps();

        // 3. Bind groups to current user
        for (String bookId : activeGroups.keySet()) {
            // Each entry maps a book id to the group id it belongs to, and entries whose group no
            // longer exists or already belongs to the current user are skipped.
            String groupId = activeGroups.get(bookId);

            // Try by ID
            NovelShelfGroup groupById = NovelShelfGroupDao.getInstance().getGroupByGroupId(groupId);
            if (groupById == null) continue;

            String currentUid = NovelUtility.getUid();
            if (TextUtils.equals(currentUid, groupById.userId)) {
                continue;
            }

            NovelShelfGroup groupByName = NovelShelfGroupDao.getInstance().getGroupByUidAndName(currentUid, groupById.groupName);
            // When the user has no group with the same name, the found group gets a fresh id for
            // the user and is stored as a new row holding only this book.
            if (groupByName == null) {
                groupById.groupId = ShelfGroupManager.generateId(currentUid);
                groupById.userId = currentUid;
                groupById.gidList = bookId;
                NovelShelfGroupDao.getInstance().addNewGroup(groupById);
            } else {
                if (!TextUtils.isEmpty(bookId)) {
                    // The book id is appended with a semicolon separator, so "b1" plus "b2" gives
                    // "b1;b2", while an empty list takes the book id alone.
                    groupByName.gidList = TextUtils.isEmpty(groupByName.gidList) ? StringBuilderUtils.concat(new StringBuilder(), groupByName.gidList, bookId) : groupByName.gidList + ";" + bookId;
                }
                NovelShelfGroupDao.getInstance().updateGroup(groupByName);
            }
        }

        // 4. Get all groups and migrate
        List<NovelShelfGroup> allGroups = new ArrayList<>();
        List<NovelShelfGroup> anonymousList = NovelShelfGroupDao.getInstance().getAllGroupsByUid("anonymous");
        List<NovelShelfGroup> currentUserList = null;

        if (!TextUtils.isEmpty(NovelUtility.getUid())) {
            currentUserList = NovelShelfGroupDao.getInstance().getAllGroupsByUid(NovelUtility.getUid());
        }
        if (anonymousList != null) allGroups.addAll(anonymousList);
        if (currentUserList != null) allGroups.addAll(currentUserList);

        // Filter valid groups
        List<NovelShelfGroup> validGroups = AdUtils.filterUnbound(allGroups);
        if (validGroups != null && validGroups.size() != 0) {
            // Update user IDs
            for (NovelShelfGroup group : validGroups) {
                NovelShelfGroup existingGroup = NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, group.groupName);
                // A group takes the user id only if the user has no group with the same name, so
                // no second same-named group is created for the user.
                if (existingGroup == null && !TextUtils.equals(uid, group.userId)) {
                    group.userId = uid;
                    NovelShelfGroupDao.getInstance().updateGroup(group);
                }
            }
        }

        // 5. Cleanup anonymous groups
        for (NovelShelfGroup group : anonymousGroups) {
            NovelShelfGroupDao.getInstance().asyncDeleteGroup(group.userId, group.groupId, null);
        }
    }
}
