package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class SpeechStartTask implements Runnable {
    public final ReaderCallback controller;
    public final String info;

    @Override
    public void run() {
        // The chapter count is reset before reader info is loaded for this info string. The legal
        // banner is shown last.
        this.controller.controller.helper.resetChapterCount();
        this.controller.controller.helper.getReaderInfo(this.info);
        this.controller.controller.helper.showLegalBanner(ReaderMenuController.createLegalBannerInfo(this.controller.controller, this.controller.controller.menuHelper));
    }

    public SpeechStartTask(ReaderCallback controller, String info) {
        this.controller = controller;
        this.info = info;
    }
}
