/*
 * Click listener that hands RankType.MALE to the shelf tab's rank-type handling through the tab's
 * static accessor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.tab.RankType;

/**
 * 书架 Tab Male 按钮点击监听器
 */
public class BookShelfMaleClickListener implements View.OnClickListener {
    
    public final NovelBookShelfTab tab;
    
    public BookShelfMaleClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so every click passes the same rank type.
        NovelBookShelfTab.accessHandleRankType(tab, RankType.MALE);
    }
}
