/*
 * Click listener that opens a chapter through the presenter, using the index of the item bound
 * when the listener was built.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;

/** 点击时以条目序号通知 presenter。 */
public class PageButtonClickListener implements View.OnClickListener {

    public final ReaderPresenter presenter;
    public final ChapterItem pageItem;

    public PageButtonClickListener(ShiftPageAdapter adapter, ReaderPresenter presenter, ChapterItem pageItem) {
        this.presenter = presenter;
        this.pageItem = pageItem;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and the adapter passed to the constructor is not kept.
        presenter.openChapter(pageItem.index);
    }
}
