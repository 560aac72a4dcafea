/*
 * Drives a one-tap app download button and tells registered callbacks what state to show.
 * toggleDownload first checks whether the package is already installed; otherwise it branches on
 * the downloader's status, pauses or resumes its worker, and publishes an ActionState with a
 * progress value. postState stores that state and queues a NotifyListenersTask through
 * NovelUtils.postTask, which delivers it to every callback added with addListener. refreshStatus
 * works in the other direction and maps the stored state back onto the downloader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.ArrayList;
import java.util.List;

import app.download.status.DownloadStatusCode;
import app.core.ad.ui.apk.action.state.ActionState;
import app.core.ad.ui.novel.source.NovelSource;

/**
 * 应用下载逻辑控制类
 **/
public class DownloadController {

    /**
     * Supplies packageName through linkSubtitle when it is non-null.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.link.LinkData config;

    public List<DownloadCallback> listeners;

    /**
     * Holds the last state given to postState and is read by refreshStatus. It stays null until
     * the first post or refresh.
     */
    public ActionState state;
    public String packageName;

    public com.bytedance.sdk.commonsdk.biz.proguard.receiver.StatusReceiver downloader;

    /**
     * A null config leaves packageName null, so toggleDownload then skips the installed-app check.
     */
    public DownloadController(com.bytedance.sdk.commonsdk.biz.proguard.link.LinkData config) {
        this.config = config;
        if (config != null) {
            this.packageName = config.linkSubtitle;
        }
        this.listeners = new ArrayList<>();
        if (this.config != null && this.downloader == null) {
            String novelWindow = TextUtils.isEmpty(this.config.linkCode) ? NovelSource.NOVELDETAIL.value : this.config.linkCode;
            String url = this.config.linkImage;
        }
    }


    /**
     * 应用一键下载处理
     */
    public void toggleDownload() {
        // The installed check comes first, so an installed app always yields STATE_OPEN_APK at
        // 100, whatever the downloader reports.
        if (!TextUtils.isEmpty(packageName) && NovelUtils.isAppInstalled(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext(), packageName)) {
            postState(ActionState.STATE_OPEN_APK, 100);
            return;
        }
        // With no downloader, nothing is posted and the state stays unchanged.
        if (downloader != null) {
            // 按下载器当前状态 DownloadStatusCode 的序号分支
            switch (downloader.status.ordinal()) {
                // The cases use DownloadStatusCode declaration ordinals, so reordering that enum
                // changes every branch. Ordinal 1 means a running download: tapping pauses it.
                case 1:
                    if (downloader.worker != null) {
                        downloader.worker.pause();
                    }
                    postState(ActionState.STATE_PAUSE, 0);
                    break;
                // Ordinal 2 means paused: tapping resumes the worker and reports downloading.
                case 2:
                    if (downloader.worker != null) {
                        downloader.worker.start();
                    }
                    postState(ActionState.STATE_DOWNLOADING, 0);
                    break;
                // Ordinal 3 reports completion at full progress; ordinal 5 reports failure.
                case 3:
                    postState(ActionState.STATE_COMPLETED, 100);
                    break;
                case 5:
                    postState(ActionState.STATE_FAILED, 0);
                    break;
                // Ordinals 0, 4 and anything above 5 all fall back to STATE_NONE.
                default:
                    postState(ActionState.STATE_NONE, 0);
                    break;
            }
        }
    }


    /**
     * The field is set at once, but listeners hear only when the posted task runs, so they may be
     * notified after later changes to the field.
     */
    public final void postState(ActionState state, int progress) {
        this.state = state;
        NovelUtils.postTask(new NotifyListenersTask(this, state, progress));
    }

    /**
     * Returns this so calls can be chained. A null callback is ignored, and a callback added twice
     * is notified twice.
     */
    public DownloadController addListener(DownloadCallback callback) {
        if (callback != null) {
            listeners.add(callback);
        }
        return this;
    }

    /**
     * A null state is replaced with STATE_NONE even when there is no downloader, so the state is
     * non-null after this call.
     */
    public void refreshStatus() {
        if (state == null) {
            state = ActionState.STATE_NONE;
        }
        if (downloader == null) {
            return;
        }
        // 按 ActionState 的声明序号映射下载状态
        switch (state.ordinal()) {
            // ActionState ordinals 3, 5, 6 and any above 10 leave the downloader unchanged. Both 8
            // and 9 map to install success, and both 1 and 10 map to downloading.
            case 0:
                downloader.setStatus(DownloadStatusCode.STATUS_NONE);
                return;
            case 1:
                downloader.setStatus(DownloadStatusCode.STATUS_DOWNLOADING);
                return;
            case 2:
                downloader.setStatus(DownloadStatusCode.STATUS_PAUSED);
                return;
            case 4:
                downloader.setStatus(DownloadStatusCode.STATUS_SUCCESS);
                return;
            case 7:
                downloader.setStatus(DownloadStatusCode.STATUS_FAILED_RETRY);
                return;
            case 8:
                downloader.setStatus(DownloadStatusCode.STATUS_INSTALL_SUCCESS);
                return;
            case 9:
                downloader.setStatus(DownloadStatusCode.STATUS_INSTALL_SUCCESS);
                return;
            case 10:
                downloader.setStatus(DownloadStatusCode.STATUS_DOWNLOADING);
                return;
            default:
                return;
        }
    }
}
