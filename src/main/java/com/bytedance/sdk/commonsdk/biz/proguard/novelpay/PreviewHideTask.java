/*
 * Hides the host preview manager's loading view when run, and then, if chapter info was given and
 * the manager has a preview panel, hands that info to the panel and redraws it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import reader.chapter.model.ChapterInfo2;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;

public class PreviewHideTask implements Runnable {
    public final PreviewResultCallback host;
    public final ChapterInfo2 info;

    public PreviewHideTask(PreviewResultCallback task, ChapterInfo2 chapterInfo) {
        this.host = task;
        this.info = chapterInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 8 is View.GONE, so the loading view stops taking layout space; this happens even when
        // info is null.
        PayPreviewManager.getLoadingView(this.host.previewManager).setVisibility(8);
        // With no info or no panel, the task stops after hiding the loading view.
        if (this.info != null && PayPreviewManager.getPayPreviewPanel(this.host.previewManager) != null) {
            PayPreviewPanel panel = PayPreviewManager.getPayPreviewPanel(this.host.previewManager);
            ChapterInfo2 chapterInfo = this.info;
            BuyType buyType = BuyType.MUTIBUY;
            panel.chapterInfo = chapterInfo;
            // The quote for the typed chapter count: refreshPreview shows it when it answers the
            // count the panel asked for.
            panel.payInfo = chapterInfo;
            panel.refreshPreview();
        }
    }
}
