package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novelsdk.reader.app.home.TabType;

public class HomeClickListener implements View.OnClickListener {
    
    public final HomeInitTask task;
    
    public HomeClickListener(HomeInitTask mTask) {
        this.task = mTask;
    }
    
    @Override
    public void onClick(final View v) {
        final TabType type = TabType.TOP;
        // Ignores the clicked view and always opens the top tab on the task's activity.
        NovelHomeActivity.openTopTab(task.activity);
    }
}
