/*
 * Handles the cancel button of the app install popup: it sends a follow update with a false flag
 * for the given book, then reports a cancel click tagged with the read mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

/**
 * Guided activity 上显示 app 安装引导的弹窗中，取消按钮的监听器
 */
public class InstallPopupCancelListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final BookInfo task;
    /**
     * Passed through unchanged to sendFollowUpdate; this listener does not read it.
     */
    public final boolean installFlag;

    public InstallPopupCancelListener(NovelFloatGuideActivity activity, BookInfo data, boolean installFlag) {
        this.activity = activity;
        this.task = data;
        this.installFlag = installFlag;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The update is sent before the statistic, and this method does not finish the activity
        // itself.
        Logger2.getInstance().sendFollowUpdate(activity, false, task, installFlag);
        NovelUtils.reportEvent(com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.getReadModeTag(true), "click", "install_popup", "cancel", null, null, null);
    }
}
