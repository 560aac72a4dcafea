package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class ShowLoadingRunnable implements Runnable {
    public final ReaderMenuController menuController;

    public ShowLoadingRunnable(ReaderMenuController readerView) {
        this.menuController = readerView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clears the menu state first. The rows are built from pageResults as they are when this
        // runs, not when it was created.
        this.menuController.changeSrcMenu.clearMenuState();
        ReaderMenuController menuController = this.menuController;
        // The cached sources of the chapter, as the source list's rows.
        menuController.changeSrcMenu.showLegalBanner(ReaderMenuController.toChapterItems(menuController, menuController.pageResults));
    }
}
