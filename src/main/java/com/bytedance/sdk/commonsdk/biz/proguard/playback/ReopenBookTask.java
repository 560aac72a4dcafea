package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.reopen.ReopenNotifier;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import novel.reader.core.model.BookInfo;

public class ReopenBookTask implements Runnable {
    public final ReaderVoiceController controller;

    public ReopenBookTask(ReaderVoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Both pending flags are cleared first. Then ReopenNotifier is triggered, and
        // the current bookInfo, which may be null, is opened for voice again (playNow false).
        controller.reopenPending = false;
        ReaderTtsController.getInstance().setAutoResumePending(false);
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        ReopenNotifier.notifyReopen();
        AnimationParser.setCurrentBook(bookInfo, false);

    }
}
