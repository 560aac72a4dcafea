/*
 * Click handler for the recommend action on the edit screen. It either shows a toast or starts the
 * bookshelf login flow, depending on ShelfManager.hasPiratedOrHijacked, and then reports a
 * group_detail recommend event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class RecommendClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public RecommendClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When restricted, the toast appears in place of the login prompt for the selected gids.
        // The click is logged either way, whatever the login outcome.
        if (com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager.hasPiratedOrHijacked()) {
            DebugLogger.makeText(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper
                    .getAppContext(), R.string.novel_bookshelf_selected_book_recommend_no_illegal).show(false);
        } else {
            // The gid set comes from the static ShelfManager.getGidSet rather than from this
            // activity. The two null arguments are passed as they stand.
            com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.loginForBookshelf(
                    this.activity, null, null,
                    com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager.getGidSet());
        }
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.reportEvent("novel", "click", "group_detail", "recommend", null, null, null);
    }
}
