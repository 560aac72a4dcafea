package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

/**
 * Runs when the video ad's show timeout is over: updates the controller's detail and download
 * button views, each if present.
 */
public final class AdTimeoutRunnable implements Runnable {

    @Override
    public void run() {
        NovelAdInnerDetailBtnView detailBtnView = NovelAdVideoController.detailBtnView;
        if (detailBtnView != null) {
            detailBtnView.restorePlainStyle();
        }
        NovelAdInnerDownloadBtnView downloadBtnView = NovelAdVideoController.downloadBtnView;
        if (downloadBtnView != null) {
            downloadBtnView.reapplyStyle();
        }
    }
}
