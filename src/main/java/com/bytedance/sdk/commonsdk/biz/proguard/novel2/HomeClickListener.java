/*
 * Click listener that opens the top tab of the home activity held by the given HomeInitTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.base.core.ui.Position;

public class HomeClickListener implements View.OnClickListener {
    
    /**
     * The task provides the activity whose top tab is opened.
     */
    public final HomeInitTask task;
    
    public HomeClickListener(HomeInitTask mTask) {
        this.task = mTask;
    }
    
    @Override
    public void onClick(final View v) {
        final Position type = Position.TOP;
        NovelHomeActivity.openTopTab(task.activity);
    }
}
