/*
 * Runs on the main thread after a chapter request succeeds: it stores the loaded holder on the
 * handler's multi-chapter pay view and then binds it to that view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import reader.chapter.model.AdapterHolder;

public class ChapterLoadedTask implements Runnable {
    public final AdapterHolder holder;
    public final ChapterBuyCallback host;

    public ChapterLoadedTask(ChapterBuyCallback chapterBuyCallback, AdapterHolder adapterHolder) {
        this.host = chapterBuyCallback;
        this.holder = adapterHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null holder does nothing, so the view keeps whatever holder and content it already
        // had.
        if (this.holder != null) {
            PayMultiView.setHolder(this.host.host.view, this.holder);
            PayMultiView.performBindHolder(this.host.host.view, this.holder);
        }
    }
}
