package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class SpeechStartTask implements Runnable {
    public final AppContextHolder controller;
    public final String info;

    @Override
    public void run() {
        // The chapter count is reset before reader info is loaded for this info string. The legal
        // banner is shown last.
        this.controller.menuController.helper.resetChapterCount();
        this.controller.menuController.helper.getReaderInfo(this.info);
        this.controller.menuController.helper.showLegalBanner(ReaderMenuController.createLegalBannerInfo(this.controller.menuController, this.controller.menuController.menuHelper));
    }

    public SpeechStartTask(AppContextHolder controller, String info) {
        this.controller = controller;
        this.info = info;
    }
}
