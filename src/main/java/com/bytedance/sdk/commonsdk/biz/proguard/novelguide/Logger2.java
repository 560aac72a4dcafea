/*
 * Guide content for the reader popup that asks whether to add a book to the shelf.
 * sendFollowUpdate broadcasts the choice within the app's own package. On add, it queues a
 * ChapterLoadTask, reports the add and posts a ShelfToastRunnable. On decline, it deletes the menu
 * file of a book whose status is 4. Afterwards it reports the click, finishes the guide, resets
 * NovelActManager and posts a ClearActivityTask. getInstance hands out one shared instance, which
 * back press drops.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ActivityController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class Logger2 implements NovelFloatGuideActivity.GuideContent {
    /**
     * Created lazily by getInstance and cleared in onBackPressed, so the next call builds a fresh
     * instance.
     */
    public static Logger2 instance;

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back closes the activity held by the session's controller, if there is one, then drops
        // the shared instance.
        finishHostActivity(activity);
        instance = null;
    }

    // Broadcasts the user's add-to-shelf choice, then closes the guide.
    public void sendFollowUpdate(
            NovelFloatGuideActivity activity,
            boolean isAddBookShelf,
            BookInfo novelInfo,
            boolean isRead
    ) {
        Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        intent.putExtra("key_novel_info", novelInfo);
        intent.putExtra("key_novel_add_bookshelf", isAddBookShelf);
        intent.putExtra("key_novel_read", isRead);
        intent.putExtra("key_timestamp", System.currentTimeMillis());
        // setPackage limits delivery to receivers inside this app's package.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);

        if (isAddBookShelf) {
            if (novelInfo != null) {
                // A book with status 4 passes -1 to the task; any other status passes bookId
                // parsed by parseLongSafe.
                long updateTime = novelInfo.status != 4 ? NovelUtility.parseLongSafe(novelInfo.bookId) : -1L;
                NovelUtils.postTask(new ChapterLoadTask(this, novelInfo, updateTime), "addNovel", 3);
                NovelStatistics.reportNovelAction("add_novel", "reader_popup", NovelPayEvents.getFromSource(), novelInfo.bookId);
                // Posted 200 ms late, after the chapter task has been queued and the add reported.
                NovelUtils.postDelayed(new ShelfToastRunnable(this, novelInfo), 200L);
            }
        } else {
            if (novelInfo != null && novelInfo.status == 4) {
                NovelUtility.deleteMenuFile(String.valueOf(novelInfo.bookId));
            }
        }

        // Reported on both branches, as confirm or cancel, even when novelInfo is null.
        NovelUtils.reportEvent("novel", "click", "reader_popup", isAddBookShelf ? "confirm" : "cancel", null);

        activity.finish();
        NovelActManager.reset();
        // Runs 100 ms after the guide has finished and NovelActManager has been reset.
        NovelUtils.postDelayed(new ClearActivityTask(this, activity), 100L);
    }

    public static Logger2 getInstance() {
        Logger2 result;
        if ((result = instance) == null) {
            // Rechecked under the class lock, so two threads that both pass the first null check
            // do not each create an instance.
            synchronized (Logger2.class) {
                result = instance;
                if (result == null) {
                    result = new Logger2();
                    instance = result;
                }
            }
        }
        return result;
    }

    public static void finishHostActivity(Activity activity) {
        ActivityController controller = ReaderSession.from(activity).controller;
        // A session without a controller leaves nothing to finish.
        if (controller != null) {
            controller.finishActivity();
        }
    }
}
