package com.bytedance.sdk.commonsdk.biz.proguard.reopen;

import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;

/** Tells the open reader that the voice book is being opened again. */
public final class ReopenNotifier {

    private ReopenNotifier() {
    }

    /**
     * Read as "reload the book": the reader's voice book is set to the current book again
     * (READER_MSG_RELOAD_BOOK, VoiceBookController.reloadBook) before the book reopens for voice.
     */
    public static void notifyReopen() {
        ReaderMessenger.getInstance().sendMessage("READER_MSG_RELOAD_BOOK", null);
    }
}
