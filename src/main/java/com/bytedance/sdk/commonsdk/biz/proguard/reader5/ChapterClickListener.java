/*
 * Click listener that, on each tap, asks the stored reader presenter to open the chapter whose id
 * is held in the stored chapter item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;

public class ChapterClickListener implements View.OnClickListener {
    public final ReaderPresenter presenter;
    public final ChapterItem item;
    public ChapterClickListener(ShiftPageAdapter adapter, ReaderPresenter presenter, ChapterItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        presenter.openChapter(item.chapterId);
    }
}
