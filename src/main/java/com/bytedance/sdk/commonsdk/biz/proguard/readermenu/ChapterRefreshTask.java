/*
 * Runnable that replaces the adapter's chapter list with the model's chapterItems and then tells
 * the adapter the data changed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;

import java.util.ArrayList;

public class ChapterRefreshTask implements Runnable {
    public final ChapterListAdapter adapter;
    public final TextModelList textModel;

    @Override
    public void run() {
        // A null list is replaced with a new empty one, so clear and addAll below always have a
        // list to work on.
        if (ChapterListAdapter.getChapters(adapter) == null) {
            ChapterListAdapter.setChapters(adapter, new ArrayList<>());
        }
        ChapterListAdapter.getChapters(adapter).clear();
        TextModelList model = textModel;
        // With no model or no items the list stays empty, yet the adapter is still notified.
        if (model != null && model.chapterItems != null) {
            ChapterListAdapter.getChapters(adapter).addAll(textModel.chapterItems);
        }
        adapter.notifyDataSetChanged();
    }

    public ChapterRefreshTask(ChapterListAdapter adapter, TextModelList model) {
        this.adapter = adapter;
        textModel = model;
    }
}
