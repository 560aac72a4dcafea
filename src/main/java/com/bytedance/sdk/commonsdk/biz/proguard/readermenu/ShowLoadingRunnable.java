package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class ShowLoadingRunnable implements Runnable {
    public final ReaderMenuController menuController;

    public ShowLoadingRunnable(ReaderMenuController readerView) {
        this.menuController = readerView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clears the menu state first. The banner is built from pendingPage as it is when this
        // runs, not when it was created.
        this.menuController.mainMenuView.clearMenuState();
        ReaderMenuController menuController = this.menuController;
        menuController.mainMenuView.showLegalBanner(ReaderMenuController.createBannerState(menuController, menuController.pendingPage));
    }
}
