package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;

/**
 * Hands the catalog's chapters to the chapter list on the UI thread and redraws it. A null model
 * (local TXT books) leaves the list without chapters, so it shows no rows.
 */
public class ChapterUpdateRunnable implements Runnable {
    public final ChapterListAdapter adapter;
    public final TextModelList modelList;

    public ChapterUpdateRunnable(ChapterListAdapter adapter, TextModelList modelList) {
        this.adapter = adapter;
        this.modelList = modelList;
    }

    @Override
    public void run() {
        ChapterListAdapter.setChapters(adapter, modelList != null ? modelList.chapterItems : null);
        adapter.notifyDataSetChanged();
    }
}
