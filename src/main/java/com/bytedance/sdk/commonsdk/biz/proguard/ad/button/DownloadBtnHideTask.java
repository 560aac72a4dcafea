/*
 * Delayed step queued by DownloadBtnCallback that applies the highlighted text colour to the
 * callback's download button view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.button;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnHideTask implements Runnable {
    public final DownloadBtnCallback callback;

    public DownloadBtnHideTask(DownloadBtnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NovelAdInnerDownloadBtnView.applyHighlightedTextColor(callback.view);
    }
}
