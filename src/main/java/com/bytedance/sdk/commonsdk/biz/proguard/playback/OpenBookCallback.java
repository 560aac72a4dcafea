/*
 * Callback that carries the autoPlay flag and the book into an OpenPlayerTask posted through
 * ThreadUtils, which reads both fields when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import novel.reader.core.model.BookInfo;

public final class OpenBookCallback extends Callback2 {
    /**
     * When true, OpenPlayerTask sets ReaderStatManager.readerType before starting the player
     * activity.
     */
    public final boolean autoPlay;
    public final BookInfo bookInfo;
    public OpenBookCallback(boolean play, BookInfo bookInfo) {
        this.autoPlay = play;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onResult(Object result) {
        Boolean success = (Boolean) result;
        // The task is posted to the main thread whatever value the result holds.
        ThreadUtils.post(new OpenPlayerTask(this));
    }
}
