package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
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
        // The mode given at construction is written as the line spacing value.
        ReaderConfigHolder.getInstance().lineSpaceOption.setValue(mode);
        
        ChapterItem chapter = ReaderHelper.getCurrentChapterItem();
        if (chapter != null) {

            if (chapter.ttsEnabled) {
                // Chapters with TTS on get state Ready before the reload runs.
                chapter.state = ChapterState.Ready;

            }
        }
        // The presenter's page loader is its page view (getReaderView: the page on screen).
        presenter.getReaderView().reload();
        presenter.isBookLoading();
        
        // The ad appears only after the reload, and only when enabled and an app context exists.
        if (AppContextHolder.isShiftReaderActive()) {
            AppContextHolder app = ReaderHelper.getAppContextView();
            if (app != null) {
                // The list reader's ad is shown (or hidden) for the relaid-out list.
                app.refreshAdVisibility();
            }
        }
    }
}
