package com.bytedance.sdk.commonsdk.biz.proguard.speech;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The broadcast receiver the reader's speech (read aloud) keeps registered while it plays: the
 * context it is registered with and whether it still is. ReaderMenuController unregisters it when
 * the speech menu closes.
 */
public class SpeechReceiverManager {
    private static final SpeechReceiverManager INSTANCE = new SpeechReceiverManager();

    public Context context;
    public BroadcastReceiver receiver;
    public boolean registered;

    public static SpeechReceiverManager getInstance() {
        return INSTANCE;
    }
}
