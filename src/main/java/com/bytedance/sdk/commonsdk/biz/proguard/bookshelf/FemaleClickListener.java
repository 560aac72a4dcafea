/*
 * Click listener that forwards every click, whatever view was clicked, to the shelf tab's
 * accessHandleRankType with RankType.FEMALE.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.tab.RankType;

public class FemaleClickListener implements View.OnClickListener{

    public final NovelBookShelfTab shelfTab;

    public FemaleClickListener(NovelBookShelfTab bookShelfTab) {
        this.shelfTab = bookShelfTab;
    }

    @Override
    public void onClick(View view) {
        NovelBookShelfTab.accessHandleRankType(shelfTab, RankType.FEMALE);
    }
}
