/*
 * When run, applies a progress value fixed at construction to the menu's progress bar, which
 * ProgressBar clamps to its 0-to-max range.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * 进度更新Runnable
 * 用于异步更新进度条进度的Runnable
 */
public class ProgressUpdateRunnable implements Runnable {
    public final NADefaultMenuView menuView;
    public final int progress;
    
    public ProgressUpdateRunnable(NADefaultMenuView menuView, int progress) {
        this.menuView = menuView;
        this.progress = progress;
    }
    
    @Override
    public void run() {
        NADefaultMenuView.getProgressBar(menuView).setProgress(progress);
    }
}
