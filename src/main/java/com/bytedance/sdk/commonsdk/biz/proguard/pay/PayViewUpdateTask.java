/*
 * Runnable that applies fetched chapter info to the multi-chapter pay view reached through the
 * callback's presenter, then refreshes that view's pay info.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import reader.chapter.model.ChapterInfo2;

public class PayViewUpdateTask implements Runnable {

    public final ChapterInfo2 chapterInfo;

    public final PayDataCallback outer;

    public PayViewUpdateTask(PayDataCallback callback, ChapterInfo2 chapterInfo) {
        this.outer = callback;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void run() {
        // Null chapter info, or a view with no holder, makes this a no-op.
        if (this.chapterInfo != null && PayMultiView.getHolder(this.outer.presenter.view) != null) {
            PayMultiView.setChapterData(this.outer.presenter.view, this.chapterInfo);
            PayMultiView.performRefreshPayInfo(this.outer.presenter.view);
            // With a selected value of 0 the flag is left alone; otherwise keepFlag gets true for
            // any non-zero chapter flag.
            if (PayMultiView.getSelectedValue(this.outer.presenter.view) != 0) {
                PayMultiView.keepFlag(this.outer.presenter.view, this.chapterInfo.flag != 0);
            }
        }
    }
}
