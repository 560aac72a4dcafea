/*
 * Click listener that forwards every click, whatever view was clicked, to the shelf tab's
 * accessHandleRankType with RankType.RANK, the same path FemaleClickListener uses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.tab.RankType;

public class RankClickListener implements View.OnClickListener{

    public final NovelBookShelfTab shelfTab;

    public RankClickListener(NovelBookShelfTab shelfTab) {
        this.shelfTab = shelfTab;
    }

    @Override
    public void onClick(View view) {
        NovelBookShelfTab.accessHandleRankType(shelfTab, RankType.RANK);
    }
}
