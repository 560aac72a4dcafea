package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

/** Runs the highlight of a three-image download ad's button once the countdown is over. */
public class AdNetworkNames implements Runnable {
    public final NovelAdInnerDownloadView view;

    public AdNetworkNames(NovelAdInnerDownloadView view) {
        this.view = view;
    }

    /** Skipped when the view has no download button. */
    @Override
    public void run() {
        if (NovelAdInnerDownloadView.getDownloadBtnView(view) != null) {
            NovelAdInnerDownloadView.getDownloadBtnView(view).refresh();
        }
    }
}
