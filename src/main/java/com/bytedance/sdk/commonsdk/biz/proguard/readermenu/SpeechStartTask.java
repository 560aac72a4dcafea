package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class SpeechStartTask implements Runnable {
    public final ReaderCallback controller;
    public final String info;

    @Override
    public void run() {
        // The chapter count is reset before reader info is loaded for this info string. The found
        // sources (the controller's pageResults) are listed last.
        ReaderMenuController menuController = this.controller.controller;
        menuController.changeSrcMenu.resetChapterCount();
        menuController.changeSrcMenu.getReaderInfo(this.info);
        menuController.changeSrcMenu.showLegalBanner(ReaderMenuController.toChapterItems(menuController, menuController.pageResults));
    }

    public SpeechStartTask(ReaderCallback controller, String info) {
        this.controller = controller;
        this.info = info;
    }
}
