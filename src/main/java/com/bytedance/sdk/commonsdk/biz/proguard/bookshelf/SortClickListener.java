/*
 * On any click of the view it is attached to, asks the shelf tab to handle the SORT rank type. The
 * clicked view itself is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.tab.RankType;

public class SortClickListener implements View.OnClickListener {
    public final NovelBookShelfTab tab;

    public SortClickListener(NovelBookShelfTab novelBookShelfTab) {
        this.tab = novelBookShelfTab;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NovelBookShelfTab.accessHandleRankType(this.tab, RankType.SORT);
    }
}
