/*
 * Relays task-queue events to a book-task callback: event 0 calls onSuccess, and every other event
 * calls onProgress with a code, unless the callback is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter4;

import com.bytedance.sdk.commonsdk.biz.proguard.booktask.BookTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;

public class CallbackWrapper implements TaskEventListener {
    public final BookTaskCallback listener;

    public CallbackWrapper(VoiceBookRepositoryImpl item, BookTaskCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onEvent(int event, Object... message) {
        if (event == 0) {
            if (null != listener) {
                listener.onSuccess();
            }
        } else {
            if (null != listener) {
                int progress = 0;
                // Event 6 gives progress 1 and event 5 gives 2; any other nonzero code gives 0, so
                // event 7 yields onProgress(0).
                if (event == 6) {
                    progress = 1;
                } else if (event == 5) {
                    progress = 2;
                }
                listener.onProgress(progress);
            }
        }
    }
}
