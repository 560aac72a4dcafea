package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.app.Activity;
import android.content.SharedPreferences;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class FontSizeSaveAction extends ReaderAction {

    /** The font size level step: 1 for "increaseFont", -1 for "decreaseFont". */
    public final int delta;

    public FontSizeSaveAction(ReaderPresenter controller, int val) {
        super(controller);
        this.delta = val;
    }

    @Override
    public void execute(Object... params) {
        // The level moves one step (the option keeps it within its range), then the new level is
        // saved.
        ReaderConfigHolder.getInstance().fontSizeOption.setValue(
                ReaderConfigHolder.getInstance().fontSizeOption.getValue() + delta);
        int i = ReaderConfigHolder.getInstance().fontSizeOption.getValue();
        // 保存字体大小
        Activity activity = ReaderHelper.getFBReader();
        if (activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("sp_novel", android.content.Context.MODE_PRIVATE);
            prefs.edit().putInt("now_text_size_sp", i).apply();
        }
        ChapterItem chapter = ReaderHelper.getCurrentChapterItem();
        if (chapter != null) {
            // Chapters with TTS on get state Ready before the reload runs.
            if (chapter.ttsEnabled) {
                chapter.state = ChapterState.Ready;
            }
        }
        // The presenter's page loader is its page view (getReaderView: the page on screen).
        presenter.getReaderView().reload();
        presenter.isBookLoading();
    }
}
