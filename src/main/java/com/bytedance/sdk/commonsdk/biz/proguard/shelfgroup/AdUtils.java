package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;

import java.io.File;

import novel.reader.core.model.BookInfo;
import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the shelf group screens: a group's books, its edit, and the create/rename screen.
 */
public class AdUtils {

    /**
     * Opens the group screen of the group groupId (looked up by groupName when the id is unknown).
     * With edit the group's book edit opens instead. A positive requestCode starts it for a result
     * when context is an Activity.
     */
    public static void openShelfGroup(Context context, String groupName, String groupId, boolean edit,
                                      int from, int requestCode) {
        if (context == null) {
            return;
        }
        if (edit) {
            openGroupEdit(context, groupId, NovelShelfGroupEditActivity.MODE_GROUP);
            return;
        }
        Intent intent = new Intent(context, NovelShelfGroupActivity.class);
        intent.putExtra(NovelShelfGroupActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(NovelShelfGroupActivity.EXTRA_GROUP_NAME, groupName);
        start(context, intent, requestCode);
    }

    /**
     * The group title's click: opens the create-group screen on the group, to rename it or change
     * its description. Without a group id a new group is created there.
     */
    public static void handleGroupClick(Context context, boolean showKeyboard, boolean withBooks,
                                        String groupId, String groupName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        intent.putExtra(NovelShelfCreateGroupActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(NovelShelfCreateGroupActivity.EXTRA_GROUP_NAME, groupName);
        intent.putExtra(NovelShelfCreateGroupActivity.EXTRA_INPUT_MODE, showKeyboard ? 1 : 0);
        intent.putExtra(NovelShelfCreateGroupActivity.EXTRA_WITH_BOOKS, withBooks);
        start(context, intent, 0);
    }

    /** Opens the create screen for a new group (the shelf menu's "new group"). */
    public static void createGroup(Context context, int from) {
        handleGroupClick(context, true, false, null, null);
    }

    /** Opens the edit of group groupId's books in mode (NovelShelfGroupEditActivity.MODE_*). */
    public static void openGroupEdit(Context context, String groupId, int mode) {
        Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
        intent.putExtra(NovelShelfGroupEditActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(NovelShelfGroupEditActivity.EXTRA_EDIT_MODE, mode);
        start(context, intent, mode == NovelShelfGroupEditActivity.MODE_SELECT ? 101 : 0);
    }

    /** Opens an online shelf book in the reader (by its gid, name, author and cover). */
    public static boolean openOnlineBook(Context context, OnlineBookInfo book) {
        if (book == null) {
            return false;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("gid", String.valueOf(book.gid));
            param.put("name", book.novelName);
            param.put("author", book.author);
            param.put("image", book.coverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NovelHijackHandler.openReader(context, param.toString());
    }

    /** Opens a local (file) book in the reader; nothing happens when its file cannot be read. */
    public static boolean openLocalBook(Context context, VideoItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.filePath)) {
            return false;
        }
        File file = new File(item.filePath);
        if (!file.isFile() || !file.canRead()) {
            return false;
        }
        BookInfo book = new BookInfo();
        book.bookId = book.gid = String.valueOf(item.gid);
        book.bookName = book.name = item.title;
        book.author = item.author;
        book.path = book.bookPath = Uri.fromFile(file).getPath();
        book.type = book.bookType = BookInfo.TYPE_LOCAL;
        Intent intent = new Intent(NovelHijackHandler.READER_ACTION);
        intent.setClass(context, FBReader.class);
        intent.putExtra("book_info", book);
        return IntentLauncher.launch(context, intent, false);
    }

    public static void start(Context context, Intent intent, int requestCode) {
        if (requestCode > 0 && context instanceof Activity) {
            IntentLauncher.launchForResult((Activity) context, intent, requestCode, false, false);
        } else {
            IntentLauncher.launch(context, intent, false);
        }
    }
}
