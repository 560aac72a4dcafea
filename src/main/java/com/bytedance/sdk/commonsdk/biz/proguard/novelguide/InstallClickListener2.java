/*
 * Dialog button handler for an install pop-up that builds a download controller from the stored ad
 * media info. It toggles the download, refreshes the controller's status, answers the web-source
 * reader for the page and logs the install click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import reader.sdk.core.ui.download.model.DownloadScene;

public class InstallClickListener2 implements DialogInterface.OnClickListener {
    public final AdMediaInfo mediaInfo;
    public final String source;

    /**
     * The activity argument is accepted but not stored; only the media info and the source string
     * are kept.
     */
    public InstallClickListener2(NovelFloatGuideActivity novelFloatGuideActivity, AdMediaInfo adMediaInfo, String str) {
        this.mediaInfo = adMediaInfo;
        this.source = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every controller argument comes from the stored AdMediaInfo except the scene, which is
        // fixed to the retarget value; a null mediaInfo throws NullPointerException here.
        DownloadController controller = AdUtils.createDownloadController(this.mediaInfo.url, this.mediaInfo.packageName, this.mediaInfo.title, this.mediaInfo.iconUrl, this.mediaInfo.extInfo, this.mediaInfo.channel, this.mediaInfo.logExtra, DownloadScene.RETARGET.value);
        // The download is toggled first and its status refreshed afterwards, on every click.
        controller.toggleDownload();
        controller.refreshStatus();
        // After the download is toggled the web-source reader is answered for this page with no
        // exit (as when no pop-up shows). Then the install click is logged.
        PiratedNovelBridge.getInstance().postExitAction(false, this.source);
        // The tag comes from getReadModeTag with false, and the last three event arguments are
        // left null.
        NovelUtils.statAdEvent(AdUtils.getReadModeTag(false), "click", "install_popup", "install", null, null, null);
    }
}
