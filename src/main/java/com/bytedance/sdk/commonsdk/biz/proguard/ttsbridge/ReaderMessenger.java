/*
 * Lazily created singleton that forwards a named reader message and its string data to the
 * reader's message handler. notifySynthesizerChanged sends the change-synthesizer message with its
 * flag as "true" or "false".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessageHandler;

/**
 * 向阅读器发送消息
 */
public class ReaderMessenger {
    /**
     * volatile so the double-checked locking in getInstance hands out a fully built instance.
     */
    public static volatile ReaderMessenger instance;
    public static ReaderMessenger getInstance() {
        if (instance == null) {
            synchronized (ReaderMessenger.class) {
                if (instance == null) {
                    instance = new ReaderMessenger();
                }
            }
        }
        return instance;
    }

    public void notifySynthesizerChanged(boolean z) {
        sendMessage("READER_MSG_CHANGE_SYNTHESIZER_DATA", String.valueOf(z));
    }

    /**
     * All outgoing reader messages pass through here, to the reader's message handler.
     */
    public final void sendMessage(String msg, String data) {
        ReaderMessageHandler.getInstance().handleMessage(msg, data);
    }
}
