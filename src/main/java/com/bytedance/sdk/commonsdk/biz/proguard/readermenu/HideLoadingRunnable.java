package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class HideLoadingRunnable implements Runnable {
    public final ReaderMenuController menuController;

    public HideLoadingRunnable(ReaderMenuController readerView) {
        this.menuController = readerView;
    }

    /**
     * The source lookup could not run or failed: the source menu shows no source.
     */
    @Override // java.lang.Runnable
    public void run() {
        this.menuController.changeSrcMenu.refreshNotch();
    }
}
