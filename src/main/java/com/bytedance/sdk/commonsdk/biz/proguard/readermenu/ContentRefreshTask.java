/*
 * Runnable that, when run, converts the owning controller's page results to chapter items and
 * passes them to its source menu's showLegalBanner.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class ContentRefreshTask implements Runnable {
    public final ReaderCallback callback;

    @Override
    public void run() {
        // The source menu shows the controller's current results again.
        ReaderMenuController controller = callback.controller;
        controller.changeSrcMenu.showLegalBanner(ReaderMenuController.toChapterItems(controller, controller.pageResults));
    }

    public ContentRefreshTask(ReaderCallback readerCallback) {
        callback = readerCallback;
    }
}
