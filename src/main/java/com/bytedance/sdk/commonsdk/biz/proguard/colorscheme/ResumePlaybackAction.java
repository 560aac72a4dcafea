package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import app.reader.model.ChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class ResumePlaybackAction extends ReaderAction {

    public final int mode;

    public ResumePlaybackAction(ReaderPresenter controller, int val) {
        super(controller);
        this.mode = val;
    }

    @Override
    public void execute(Object... params) {
        // The mode given at construction is written as the brightness value.
        ReaderConfigHolder.get().settings().brightness.set(mode);
        
        ChapterItem chapter = ReaderHelper.getCurrentChapterItem();
        if (chapter != null) {

            if (chapter.ttsEnabled) {
                // Chapters with TTS on get state 2 before the reload runs.
                chapter.state = 2;

            }
        }
        presenter.pageLoader.reload();
        presenter.isBookLoading();
        
        // The ad appears only after the reload, and only when enabled and an app context exists.
        if (AppContextHolder.isShiftReaderActive()) {
            AppContextHolder app = ReaderHelper.getAppContextView();
            if (app != null) {
                app.showAd();
            }
        }
    }
}
