/*
 * Handles the confirm click for downloading a whole book. It clears shared download state and
 * queues a directory task with the activity's book values. It then reports the click, unmarks the
 * book on the shelf and closes the activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.view.View;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ReaderPvTracker;


public class DownloadAllClickListener implements View.OnClickListener {

    public final PayDownloadCoreStoryActivity activity;

    public DownloadAllClickListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The global flag, the cleared catalog and task map, the reset permissions and needReload
        // make later loads fetch fresh data instead of using cached entries.
        PayDownloadCoreStoryActivity.downloadAllFlag = true;
        DataServiceCallbackImpl.catalog = null;
        DataServiceCallbackImpl.taskMap.clear();
        ReaderPvTracker.getInstance().resetPermissionMap();
        DataServiceCallbackImpl.needReload = true;

        // The key is set before the task is built, so the task receives values that already hold
        // it.
        PayDownloadCoreStoryActivity.getNovelValues(activity).put("key_download_all", true);
        // The task runs off the main thread with the application context, so it is not tied to the
        // activity that finishes below.
        NovelUtils.runInBackground(new NovelDirectoryTask(activity.getApplicationContext(),
                PayDownloadCoreStoryActivity.getNovelValues(activity)));

        Long bookId = PayDownloadCoreStoryActivity.getNovelValues(activity).getAsLong("gid");
        // The page is reported as "reader" when readerActive is set, and as "detail" otherwise.
        NovelStatistics.reportNovelPageClick(NovelCoreReaderManagerCallbackImpl.readerActive ? "reader" : "detail", "confirm_button");
        // The book's just-added mark on the shelf is dropped.
        if (bookId != null) {
            ShelfManager.getInstance().setSelected(bookId, false);
        }
        // finish is called last, after the activity's values have been read for the task and the
        // book id.
        activity.finish();
    }
}
