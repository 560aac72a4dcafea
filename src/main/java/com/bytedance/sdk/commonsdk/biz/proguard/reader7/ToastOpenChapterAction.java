/*
 * Action that, when the reader is still referenced and wOgThǢwOgThമǢ() returns true, shows
 * PageToast and then calls UMcc5ƀUMcc5ӈƀ() on the reader; otherwise it does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.baidu.searchbox.reader.view.PageToast;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.android.fbreader.FBReader;

public class ToastOpenChapterAction extends ReaderAction {

    public ToastOpenChapterAction(FBReader fbreader, ReaderPresenter presenter) {
        super(fbreader, presenter);
    }

    @Override
    public void execute(Object... params) {
        if (readerRef == null || readerRef.get() == null) {
            return;
        }

        if (readerRef.get().wOgThǢwOgThമǢ()) {
            PageToast.show();
            readerRef.get().UMcc5ƀUMcc5ӈƀ();
        }
    }
}
