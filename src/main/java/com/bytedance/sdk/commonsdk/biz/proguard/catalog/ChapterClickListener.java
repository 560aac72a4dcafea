/*
 * Click handler for one catalog row. It stores the adapter and the row position, and on a tap
 * passes the clicked view and that position to the adapter's chapter listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogChapterAdapter;

public class ChapterClickListener implements View.OnClickListener {
    public final CatalogChapterAdapter adapter;
    /**
     * Fixed when the listener is built, so a row view reused for another chapter needs a new
     * listener to report the new position.
     */
    public final int position;

    public ChapterClickListener(CatalogChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time and may be null.
        if (CatalogChapterAdapter.getChapterListener(adapter) != null) {
            CatalogChapterAdapter.getChapterListener(adapter).onChapterClick(v, position);
        }
    }
}
