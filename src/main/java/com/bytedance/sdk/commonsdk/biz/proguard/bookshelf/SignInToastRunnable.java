/*
 * Shows the novel_signin_done toast, using the context of the reporter's shelf tab. The toast's
 * show method is called with false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.example.novelaarmerge.R;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class SignInToastRunnable implements Runnable {
    public final WelfareDataReporter reporter;
    public SignInToastRunnable(WelfareDataReporter reporter){
        this.reporter = reporter;
    }
    @Override
    public void run() {
        DebugLogger.makeText(NovelBookShelfTab.getTabContext(reporter.shelfTab), R.string.novel_signin_done).show(false); //签到 显示签到成功
    }
}
