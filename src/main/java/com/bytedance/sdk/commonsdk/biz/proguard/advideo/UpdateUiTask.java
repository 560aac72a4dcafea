/*
 * Refreshes a download button when run. It sets the text to the button's computed label, logs its
 * state and progress, then invalidates it so it redraws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class UpdateUiTask implements Runnable {
    public final NovelDownloadButton downloadButton;

    public UpdateUiTask(NovelDownloadButton novelDownloadButton) {
        this.downloadButton = novelDownloadButton;
    }

    @Override
    public void run() {
        this.downloadButton.setText(NovelDownloadButton.getButtonText(this.downloadButton));
        // The message puts the state right after the word updateUI and joins it to the progress
        // with a hyphen.
        NovelLog.logDebugMessage("updateUI" + NovelDownloadButton.getState(this.downloadButton) + "-" + NovelDownloadButton.getProgress(this.downloadButton));
        this.downloadButton.invalidate();
    }
}
