/*
 * Click handler that retries loading the download list. When the chapter adapter exists and the
 * activity is not finishing, it puts the screen into its loading state, records the adapter's
 * current download list as the pending items in NovelDownloadDataManager, and asks the adapter to
 * reload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;

import novel.download.list.NovelDownloadListAdapter;

public class ActionClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ActionClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without an adapter, or once the activity is finishing, a click does nothing.
        if (NovelDownloadListActivity.accessChapterAdapter(activity) != null && !activity.isFinishing()) {
            // setLoading(false) hides the network error view, postLoadingVisibility(true) shows
            // the shimmer while the selected chapters (the pending list) are fetched again.
            activity.setLoading(false);
            activity.postLoadingVisibility(true);
            NovelDownloadListAdapter adapter = NovelDownloadListActivity.accessChapterAdapter(activity);
            NovelDownloadDataManager.setPendingItems(adapter.getDownloadList());
            adapter.reloadItems();
        }
    }
}
