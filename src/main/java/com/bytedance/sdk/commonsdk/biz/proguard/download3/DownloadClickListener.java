/*
 * Click handler for a download button that reads the button's current state and, when a status
 * listener is set, reports that state to it instead of running the button's own click handling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download3;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.downloadbtn.NovelNewDownloadButton;

import app.download.status.DownloadStatusCode;

/**
 * 下载监听点击
 */
public class DownloadClickListener implements View.OnClickListener {
    /**
     * The button whose state and listener are read on each click; it is not reassigned after
     * construction.
     */
    public final NovelNewDownloadButton button;

    public DownloadClickListener(NovelNewDownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // each status callback is followed by a return, so handleClick is skipped
        switch (NovelNewDownloadButton.getDownloadState(button)) {
            // State codes 0 through 5 map, in order, to none, downloading, paused, success,
            // install success and failed-retry; the listener is fetched again for each call.
            case 0:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_NONE);
                    return;
                }
                // With no listener the break leads on to handleClick, so the button still reacts.
                break;
            case 1:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_DOWNLOADING);
                    return;
                }
                break;
            case 2:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_PAUSED);
                    return;
                }
                break;
            case 3:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_SUCCESS);
                    return;
                }
                break;
            case 4:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_INSTALL_SUCCESS);
                    return;
                }
                break;
            case 5:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onStatusClick(DownloadStatusCode.STATUS_FAILED_RETRY);
                    return;
                }
                break;
            // Unknown states report nothing and fall through to the default click handling.
            default:
                break;
        }
        NovelNewDownloadButton.handleClick(button);
    }
}
