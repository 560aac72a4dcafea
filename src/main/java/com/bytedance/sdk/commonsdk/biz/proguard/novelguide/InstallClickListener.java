/*
 * Handles the install button of the install popup: it builds a download request from the ad media
 * info, toggles that download and refreshes its status, sends a follow update for the book
 * together with the auto-install flag, and reports an install click event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;

import novel.reader.core.model.BookInfo;
import app.novel.ad.track.event.type.AdActionType;

public class InstallClickListener implements DialogInterface.OnClickListener {
    public final boolean autoInstall;
    /**
     * Book info for the follow update, despite the field name; it is separate from the dialog
     * argument passed to onClick.
     */
    public final BookInfo dialog;
    public final NovelFloatGuideActivity activity;
    public final AdMediaInfo mediaInfo;

    public InstallClickListener(NovelFloatGuideActivity activity, AdMediaInfo mediaInfo, BookInfo dialog, boolean autoInstall) {
        this.activity = activity;
        this.mediaInfo = mediaInfo;
        this.dialog = dialog;
        this.autoInstall = autoInstall;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every request field comes straight from the stored media info, and the request is tagged
        // with the retarget action code.
        DownloadController downloader = NovelUtils.buildRequest(this.mediaInfo.md5, this.mediaInfo.title, this.mediaInfo.coverUrl, this.mediaInfo.mimeType, this.mediaInfo.localPath, this.mediaInfo.description, this.mediaInfo.uri, AdActionType.RETARGET.code);
        downloader.toggleDownload();
        downloader.refreshStatus();
        Logger2.getInstance().sendFollowUpdate(this.activity, false, this.dialog, this.autoInstall);
        // The true argument picks the read-mode tag for the install event, unlike the false used
        // on cancel.
        NovelUtils.reportEvent(AdUtils.getReadModeTag(true), "click", "install_popup", "install",
                null, null, null);
    }
}
