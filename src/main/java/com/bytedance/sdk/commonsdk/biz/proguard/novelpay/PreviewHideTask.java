package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import reader.chapter.model.ChapterInfo2;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;

public class PreviewHideTask implements Runnable {
    public final PreviewTask host;
    public final ChapterInfo2 info;

    public PreviewHideTask(PreviewTask task, ChapterInfo2 chapterInfo) {
        this.host = task;
        this.info = chapterInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 8 is View.GONE. The loading view is hidden first and regardless of info, so a null
        // chapter still clears it.
        PayPreviewManager.getLoadingView(this.host.previewManager).setVisibility(8);
        if (this.info != null && PayPreviewManager.getPreviewPanel(this.host.previewManager) != null) {
            PayPreviewPanel panel = PayPreviewManager.getPreviewPanel(this.host.previewManager);
            ChapterInfo2 chapterInfo = this.info;
            BuyType buyType = BuyType.MUTIBUY;
            panel.chapterInfo = chapterInfo;
            if (chapterInfo != null) {
                panel.refreshViews();
                // Buy info is applied only when buyCount is non-zero. Otherwise the panel keeps
                // just the refreshed views.
                if (panel.buyCount != 0) {
                    panel.updateBuyInfo(chapterInfo.buyInfo);
                }
            }
        }
    }
}
