/*
 * Handles a broadcast asking to download a story: it records some request details and opens the
 * download list screen. Intents whose extras fail to unparcel are dropped. Region and source are
 * recorded, and a stored download switch is honored unless the intent carries this process's
 * random key. When another book is already downloading, a toast is shown and the request stops.
 * Otherwise a BookInfo is built and NovelDownloadDataManager.pendingRunnable is set or cleared;
 * state is shared with other code through static fields such as NovelUtility.bookId and
 * NovelUtils.region.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import app.reader.ui.android.library.impl.ReaderApp;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.ActivityTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.DefaultConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BaseReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.story.PendingStoryDownload;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

import novel.reader.core.model.BookInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NovelCoreDownloadStoryReceiver extends BaseReceiver {

    /**
     * Generated once when the class loads. An intent whose key_random extra equals it bypasses the
     * download switch.
     */
    public static final long randomKey;

    public Context mContext = null;

    static {
        new ReentrantLock();
        boolean debug = AppHelper.DEBUG;
        randomKey = new SecureRandom().nextLong();
    }

    /**
     * Downloads started from source 2 always pass. Otherwise, including null values, the result
     * depends on the activity tracker being present and the app being in the foreground.
     */
    public static boolean isDownloadAllowed(ContentValues values) {
        // getAsInteger yields null when the key is absent or not convertible, which falls through
        // to the foreground check.
        if (values != null) {
            Integer downloadFrom = values.getAsInteger("key_download_from");
            if (downloadFrom != null && downloadFrom.intValue() == 2) {
                return true;
            }
        }
        ActivityTracker tracker = ActivityTracker.instance;
        return tracker != null && tracker.isForeground;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleDownloadIntent(context, intent);
    }

    public void handleDownloadIntent(Context appContext, Intent intent) {
        boolean invalidExtras = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Set before touching the bundle, so an exception while unparceling leaves it true
                // and the intent is ignored.
                invalidExtras = true;
                try {
                    // Unparceling throws on malformed extras
                    bundle.isEmpty();
                    invalidExtras = false;
                } catch (Exception e) {
                    // Malformed extras are ignored
                }
            }
        }
        if (invalidExtras) {
            return;
        }
        mContext = appContext;
        intent.getStringExtra("display_url");
        intent.getStringExtra("download_url");
        intent.getStringExtra("cover_url");
        intent.getStringExtra("filesize");
        intent.getStringExtra("totalchapter");
        intent.getStringExtra("card");
        intent.toURI();
        intent.getStringExtra("cpsrc");
        String region = intent.getStringExtra("region");
        // An empty or missing region keeps the previously stored one.
        if (!TextUtils.isEmpty(region)) {
            NovelUtils.region = region;
        }
        NovelPayEvents.setFromSource(intent.getStringExtra("fromaction"));
        intent.getIntExtra("key_download_from", -1);
        // Intents carrying the in-process key skip the download switch check
        if (intent.getLongExtra("key_random", -1L) != randomKey) {
            SharedPreferences sp = DefaultConfig2.getInstance().mSp;
            // A missing preference, or no preferences object at all, counts as downloads enabled.
            if (sp != null && !sp.getBoolean("download_story_switch", true)) {
                return;
            }
        }
        String fileName = intent.getStringExtra("filename");
        ReaderApp.initialize(mContext.getApplicationContext());
        String gid = intent.getStringExtra("gid");
        NovelUtility.bookId = gid;
        String free = intent.getStringExtra("free");
        boolean isInShelf = intent.getIntExtra("isInShelf", 0) == 1;
        String saveContent = intent.getStringExtra("saveContent");
        intent.getStringExtra("updateTime");
        // Type 1 when saveContent is null, empty or "1"; any other value, such as "0", gives type
        // 2.
        int download_type = 1;
        if (!(TextUtils.isEmpty(saveContent)
                || "1".equals(saveContent))) {
            download_type = 2;
        }
        // Blocks only when both ids are non-empty and differ, compared case-insensitively. A
        // request for the book already downloading proceeds.
        if (!TextUtils.isEmpty(NovelDownloadDataManager.currentBookId)
                && !TextUtils.isEmpty(gid)
                && !NovelDownloadDataManager.currentBookId.equalsIgnoreCase(gid)) {
            DebugLogger.makeText(appContext, R.string.novel_downloading_toast_string).show(false);
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookId = gid;
        bookInfo.bookName = fileName;
        bookInfo.isFree = free;
        // Books already in the shelf clear any pending download. Otherwise a PendingStoryDownload
        // holding this receiver, the book and the type is stored for later use.
        if (isInShelf) {
            NovelDownloadDataManager.pendingRunnable = null;
        } else {
            NovelDownloadDataManager.pendingRunnable = new PendingStoryDownload(this, bookInfo, download_type);
        }
        NovelDownloadListActivity.start(mContext.getApplicationContext(), gid, "detail");
    }

}
