package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class HideLoadingRunnable implements Runnable {
    public final ReaderMenuController menuController;

    public HideLoadingRunnable(ReaderMenuController readerView) {
        this.menuController = readerView;
    }

    /**
     * Only refreshes the main menu view's notch. Nothing is hidden here.
     */
    @Override // java.lang.Runnable
    public void run() {
        this.menuController.mainMenuView.refreshNotch();
    }
}
