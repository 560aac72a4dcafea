/*
 * Manages the current user's bookshelf groups through NovelShelfGroupDao: creating, renaming,
 * deleting and listing groups, and moving book ids in and out of them. Each group stores its books
 * as one semicolon-separated id string in gidList. The create, add and remove paths build or split
 * that string, edit the ids and join them back before writing the group through the DAO.
 * assignBooks ties these together: it uses getGroups to find the group that holds each book, calls
 * removeBooks on those groups and then calls addBooks on the target group. Every method that
 * writes gidList is synchronized on the manager instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShelfGroupManager {

    public Context context = AppHelper.getAppContext();
    /**
     * Sorts the list that getGroups returns; TimeComparator is given this manager.
     */
    public Comparator<NovelShelfGroup> comparator = new TimeComparator(this);
    /**
     * The field is volatile so the double-checked lock in getInstance does not publish a partly
     * built manager.
     */
    public static volatile ShelfGroupManager instance = null;

    /**
     * Creates the manager lazily. The second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static ShelfGroupManager getInstance() {
        if (instance == null) {
            synchronized (ShelfGroupManager.class) {
                if (instance == null) {
                    instance = new ShelfGroupManager();
                }
            }
        }
        return instance;
    }

    // Builds a group id from the uid and the current time
    public static String generateId(String uid) {
        // The clock value is appended to the uid text, and the bytes of the result are hashed by
        // md5Hex.
        String text = TextHelper.newBuilderOf(uid).append(System.currentTimeMillis()).toString();
        return NetworkUtils2.md5Hex(text.getBytes(), false);
    }

    /**
     * A null DAO result counts as 0 groups.
     */
    public static int getGroupCount() {
        String uid = NovelUtility.getUid();
        List<NovelShelfGroup> novelshelfgrouplist =
                NovelShelfGroupDao.getInstance().getAllGroupsByUid(uid);
        return novelshelfgrouplist != null ? novelshelfgrouplist.size() : 0;
    }

    /**
     * Returns the current user's groups sorted by comparator, or null, never an empty list, when
     * there are none.
     */
    public List<NovelShelfGroup> getGroups() {
        String uid = NovelUtility.getUid();
        List<NovelShelfGroup> novelshelfgrouplist =
                NovelShelfGroupDao.getInstance().getAllGroupsByUid(uid);
        if ((novelshelfgrouplist != null) && (novelshelfgrouplist.size() != 0)) {
            Collections.sort(novelshelfgrouplist, this.comparator);
            return novelshelfgrouplist;
        }
        return null;
    }

    /**
     * Turns a group's stored id string into shelf items. It returns null when the group id is
     * unknown or its gidList is empty. It returns an empty list when ids exist but none resolves
     * to a book.
     */
    public List<BookShelfItemInfo> getGroupEntries(String group) {
        NovelShelfGroup novelshelfgroup = NovelShelfGroupDao.getInstance().getGroupByGroupId(group);
        if (novelshelfgroup == null) {
            return null;
        } else {
            List<BookShelfItemInfo> entries = new ArrayList<BookShelfItemInfo>();
            String books = novelshelfgroup.gidList;
            if (TextUtils.isEmpty(books)) {
                return null;
            }
            // Loaded once and passed to every toBookShelfItem call in the loop below.
            Map<String, String> readBefore =
                    NovelPrefs.loadStringMap("novel_book_type_map");
            // Ids are split on ';' and put in a set, so an id stored twice yields only one item.
            Set<String> arraySet = NovelUtils.splitToSet(books.split(";"));
            Map<String, AbstractReaderData> downloadBookMap =
                    BookDownloadDao.getInstance().queryAllBooks();
            Map<Long, OnlineBookInfo> onlineBookMap = BookDownloadDao.getInstance().getBookMap();
            BookShelfItemInfo bookShelfItemInfo;
            for (String book : arraySet) {
                if (!TextUtils.isEmpty(book)) {
                    // Online books are tried first, keyed by the id parsed as a long. Only on a
                    // miss is the download map checked, keyed by the raw string. An id found in
                    // neither map is skipped.
                    OnlineBookInfo onlineBookInfo =
                            onlineBookMap.get(NovelUtility.parseLongSafe(book));
                    if (onlineBookInfo != null) {
                        bookShelfItemInfo =
                                ShelfManager.getInstance().toBookShelfItem(onlineBookInfo, readBefore);
                    } else {
                        AbstractReaderData abstractreaderdata = downloadBookMap.get(book);
                        if (abstractreaderdata == null) {
                            continue;
                        }
                        bookShelfItemInfo = ShelfManager.getInstance().toShelfItem(abstractreaderdata);
                    }
                    entries.add(bookShelfItemInfo);
                }
            }
            // The order comes from ShelfManager's itemComparator, not from the order of ids in
            // gidList.
            Collections.sort(entries, ShelfManager.getInstance().itemComparator);
            return entries;
        }
    }

    // Creates the recommended books group when the current user has none yet
    public void createRecommendGroupIfAbsent() {
        Context appContext = AppHelper.getAppContext();
        String shelfgroupname = appContext.getResources().getString(R.string.novel_shelf_group_recom_name);
        String shelfgroupdesc = appContext.getResources().getString(R.string.novel_shelf_group_recom_desc);
        String uid = NovelUtility.getUid();
        // The group is found by its localized name string, so that resource text is what
        // identifies the recommended group.
        if (NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, shelfgroupname) == null) {
            createGroup(shelfgroupname, shelfgroupdesc);
        }
    }

    /**
     * Returns false when the name is empty or the user already has a group with that name.
     * Otherwise it builds a group with a fresh id and passes it to asyncAddGroup, returning true
     * without waiting for that add.
     */
    public synchronized boolean createGroup(String shelfgroupname, String shelfgroupdesc) {
        String uid = NovelUtility.getUid();
        NovelShelfGroup novelshelfgroup =
                NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, shelfgroupname);
        if ((novelshelfgroup != null) || TextUtils.isEmpty(shelfgroupname)) {
            return false;
        } else {
            NovelShelfGroup novelshelfgroup1 = new NovelShelfGroup();
            novelshelfgroup1.groupId = generateId(NovelUtility.getUid());
            novelshelfgroup1.userId = NovelUtility.getUid();
            novelshelfgroup1.groupName = shelfgroupname;
            novelshelfgroup1.groupDesc = shelfgroupdesc;
            novelshelfgroup1.editTime = System.currentTimeMillis();
            // createTime copies editTime, so both hold the same instant.
            novelshelfgroup1.createTime = novelshelfgroup1.editTime;
            NovelShelfGroupDao.getInstance().asyncAddGroup(novelshelfgroup1, null);
            return true;
        }
    }

    /**
     * Uses the same checks and fields as createGroup, plus a starting gidList built from
     * addedbooks. With null addedbooks, gidList keeps the value the new object starts with.
     */
    public synchronized boolean createGroupWithBooks(
            String shelfgroupname, String shelfgroupdesc, List<String> addedbooks) {
        String uid = NovelUtility.getUid();
        NovelShelfGroup novelshelfgroup =
                NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, shelfgroupname);
        if ((novelshelfgroup != null) || TextUtils.isEmpty(shelfgroupname)) {
            return false;
        } else {
            NovelShelfGroup novelshelfgroup1 = new NovelShelfGroup();
            novelshelfgroup1.groupId = generateId(NovelUtility.getUid());
            novelshelfgroup1.userId = NovelUtility.getUid();
            novelshelfgroup1.groupName = shelfgroupname;
            novelshelfgroup1.groupDesc = shelfgroupdesc;
            novelshelfgroup1.editTime = System.currentTimeMillis();
            novelshelfgroup1.createTime = novelshelfgroup1.editTime;
            if (addedbooks != null) {
                StringBuilder stringbuilder = new StringBuilder();
                // Join rule, shared with addBooks and removeBooks: ';' is added only when the
                // builder already has text and the next id is non-empty. Example: ["a","","b"]
                // gives "a", then still "a", then "a;b". Duplicate ids are kept here.
                for (int i = 0; i < addedbooks.size(); i++) {
                    if (stringbuilder.length() != 0) {
                        if (!TextUtils.isEmpty(addedbooks.get(i))) {
                            stringbuilder.append(";");
                        }
                    }
                    stringbuilder.append(addedbooks.get(i));
                }
                novelshelfgroup1.gidList = stringbuilder.toString();
            }
            NovelShelfGroupDao.getInstance().asyncAddGroup(novelshelfgroup1, null);
            return true;
        }
    }

    /**
     * Asks the DAO to delete the current user's group with this id asynchronously; the callback is
     * passed through unchanged.
     */
    public void updateGroup(String groupid, RemoveSuccessCallback removesuccesscallback) {
        String uid = NovelUtility.getUid();
        NovelShelfGroupDao.getInstance().asyncDeleteGroup(uid, groupid, removesuccesscallback);
    }

    /**
     * Does nothing when the recommended group is missing or booklist is null or empty. addBooks
     * may remove already-present ids from booklist itself.
     */
    public void addToRecommendGroup(List<String> booklist) {
        String shelfgroupname = AppHelper.getAppContext().getResources()
                .getString(R.string.novel_shelf_group_recom_name);
        String uid = NovelUtility.getUid();
        NovelShelfGroup novelshelfgroup =
                NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, shelfgroupname);
        if ((novelshelfgroup != null) && (booklist != null) && (booklist.size() > 0)) {
            addBooks(novelshelfgroup.groupId, booklist);
        }
    }

    /**
     * Appends ids to a group's gidList. Returns false for an empty group id, a null or empty list,
     * or an unknown group. Otherwise it returns true, even when nothing new was added.
     */
    public synchronized boolean addBooks(String groupid, List<String> bookids) {
        if (TextUtils.isEmpty(groupid)) {
            return false;
        }
        if ((bookids == null) || (bookids.size() == 0)) {
            return false;
        }

        NovelShelfGroup novelshelfgroup = NovelShelfGroupDao.getInstance().getGroupByGroupId(groupid);
        if (novelshelfgroup == null) {
            return false;
        }
        String  groupBooks = novelshelfgroup.gidList;
        if (groupBooks != null) {
            Set<String> existingBooks = NovelUtils.splitToSet(groupBooks.split(";"));
            // Drop the books the group already holds
            Iterator booklist = bookids.iterator();
            while (booklist.hasNext()){
                String bookid = (String) booklist.next();
                // The test compares whole ids from the split list.
                if (existingBooks.contains(bookid)) {
                    // This edits the caller's list, so after the call bookids holds only the ids
                    // that were new to the group.
                    booklist.remove();
                }
            }
        }
        String uid = NovelUtility.getUid();
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < bookids.size(); i++) {
            if (stringbuilder.length() != 0) {
                if (!TextUtils.isEmpty(bookids.get(i))) {
                    stringbuilder.append(";");
                }
            }
            stringbuilder.append(bookids.get(i));
        }

        // Exceptions from building or writing the new list are printed and swallowed, so the true
        // result does not show a failed update.
        try {
            // Example: stored "1;2" and bookids ["2","3"]. "2" was dropped above, the builder
            // holds "3", and gidList becomes "1;2;3". If every id was already present, the builder
            // is empty and the stored string is kept.
            novelshelfgroup.gidList =
                    TextUtils.isEmpty(groupBooks)
                            ? stringbuilder.toString()
                            : (stringbuilder.length() == 0
                                    ? groupBooks
                                    : groupBooks + ";" + stringbuilder.toString());
            // userId is reset to the current uid on every write.
            novelshelfgroup.userId = uid;
            NovelShelfGroupDao.getInstance().updateGroup(novelshelfgroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Rewrites a group's gidList without the given ids. Returns false for an unknown group or an
     * empty gidList, and true otherwise, including when an exception is caught below.
     */
    public synchronized boolean removeBooks(String groupid, List<String> removedbooks) {
        String uid = NovelUtility.getUid();
        try {
            NovelShelfGroup shelfgroup = NovelShelfGroupDao.getInstance().getGroupByGroupId(groupid);
            if (shelfgroup == null) {
                return false;
            }
            String idsOfGroup = shelfgroup.gidList;
            if (TextUtils.isEmpty(idsOfGroup)) {
                return false;
            }
            // The stored ids pass through a set, so duplicates collapse and the rebuilt string
            // follows the set's iteration order. Example: "1;2;3" minus ["2"] becomes a string
            // holding "1" and "3".
            Set arraySet = NovelUtils.splitToSet(idsOfGroup.split(";"));
            StringBuilder stringbuilder = new StringBuilder();
            Iterator bookid = arraySet.iterator();
            while (bookid.hasNext()) {
                String book = (String) bookid.next();
                // A null removedbooks would throw here for a non-empty set; the catch below prints
                // it and the method still returns true.
                if (removedbooks.contains(book)) {
                    continue;
                }
                if (stringbuilder.length() != 0) {
                    if (!TextUtils.isEmpty(book)) {
                        stringbuilder.append(";");
                    }
                }
                stringbuilder.append(book);
            }
            shelfgroup.gidList = stringbuilder.toString();
            shelfgroup.userId = uid;
           NovelShelfGroupDao.getInstance().updateGroup(shelfgroup);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return true;
    }

    /**
     * Renames a group and replaces its description. The name is rejected only when it belongs to a
     * different group of the current user, so keeping the group's own name passes. An unknown
     * groupid also returns false. editTime is refreshed and the write goes through
     * asyncUpdateGroup.
     */
    public boolean updateGroupDetails(String groupid, String shelfgroupname, String shelfgroupdesc) {
        String uid = NovelUtility.getUid();
        NovelShelfGroup novelshelfgroup =
                NovelShelfGroupDao.getInstance().getGroupByUidAndName(uid, shelfgroupname);
        if ((novelshelfgroup != null) && !TextUtils.equals(groupid, novelshelfgroup.groupId)) {
            return false;
        } else {
            NovelShelfGroup novelshelfgroup1 =
                    NovelShelfGroupDao.getInstance().getGroupByGroupId(groupid);
            if (novelshelfgroup1 == null) {
                return false;
            } else {
                novelshelfgroup1.userId = uid;
                novelshelfgroup1.groupName = shelfgroupname;
                novelshelfgroup1.groupDesc = shelfgroupdesc;
                novelshelfgroup1.editTime = System.currentTimeMillis();
                NovelShelfGroupDao.getInstance().asyncUpdateGroup(novelshelfgroup1, null);
                return true;
            }
        }
    }

    /**
     * Wraps one non-empty id in a fresh list, so any edits that assignBooks and addBooks make to
     * the list stay inside it.
     */
    public void addBookToGroup(String groupid, String bookid) {
        if (TextUtils.isEmpty(bookid)) {
            return;
        } else {
            ArrayList arraylist = new ArrayList();
            arraylist.add(bookid);
            assignBooks(groupid, arraylist);
            return;
        }
    }

    // Takes the books out of the groups they are in now, then adds them to the given group
    public void assignBooks(String groupid, List<String> bookids) {
        // A null or empty list is a no-op, and no group is touched.
        if ((bookids == null) || (bookids.size() == 0)) {
            return;
        }
        // The result is used below as a map from book id to the id of the group that holds the
        // book.
        Map<String, String> shelfgrouplist =
                NovelUtils.buildKeywordMap(getGroups());
        // With no mapping there is no group to remove books from, so the books go straight to the
        // target group.
        if ((shelfgrouplist == null) || (shelfgrouplist.size() == 0)) {
            if (!TextUtils.isEmpty(groupid)) {
                addBooks(groupid, bookids);
            }
            return;
        }
        // Collects, for each current group id, the books to take out of it, so removeBooks runs
        // once per group.
        Map<String, List<String>> grouplist = new HashMap<String, List<String>>();
        Iterator booklist = bookids.iterator();
        do {
            if (!booklist.hasNext()) {
                break;
            }
            String bookid = (String) booklist.next();
            // A book found in no group is skipped here but is still added to the target group
            // below.
            String shelfgroup = (String) shelfgrouplist.get(bookid);
            if (!TextUtils.isEmpty(shelfgroup)) {
                List<String> group = (List<String>) grouplist.get(shelfgroup);
                if (group == null) {
                    group = new ArrayList<String>();
                }
                group.add(bookid);
                grouplist.put(shelfgroup, group);
            }
        } while (true);
        // Example: bookids ["7","9"] with "7" in g1 calls removeBooks("g1", ["7"]) and then
        // addBooks(groupid, ["7","9"]). A book already in the target group is removed from it here
        // and then added back.
        for (Iterator iterator2 = grouplist.keySet().iterator(); iterator2.hasNext(); ) {
            String groupid1 = (String) iterator2.next();
            List<String> group1 = grouplist.get(groupid1);
            if (group1 != null) {
                removeBooks(groupid1, group1);
            }
        }
        // With an empty groupid the books are only taken out of their old groups and end up in
        // none.
        if (!TextUtils.isEmpty(groupid)) {
            addBooks(groupid, bookids);
        }
    }
}
