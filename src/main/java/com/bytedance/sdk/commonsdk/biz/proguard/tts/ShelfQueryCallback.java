package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.ReaderTtsListener;

/**
 * Answer of the voice player's shelf lookup on resume: as on opening (ReaderTtsListener
 * handleIntent), back navigation is enabled only for a book on the shelf.
 */
public class ShelfQueryCallback implements ResultCallback<Boolean> {
    public final ReaderTtsListener presenter;

    public ShelfQueryCallback(ReaderTtsListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final Boolean inShelf) {
        NovelUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (presenter.mPageView != null) {
                    presenter.mPageView.setBackEnabled(inShelf != null && inShelf);
                }
            }
        });
    }
}
