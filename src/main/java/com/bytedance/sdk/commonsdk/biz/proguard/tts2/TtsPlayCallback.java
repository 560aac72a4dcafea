/*
 * Callback whose onResult tells the shared ReaderVoiceController a reward was granted, ignoring
 * the result data; the constructor's host argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;

public class TtsPlayCallback extends Callback2<Object> {
    @Override
    public void onResult(Object data) {
        ReaderVoiceController.getInstance().onRewardGranted();
    }

    public TtsPlayCallback(ReaderTtsListener host) {
    }
}
