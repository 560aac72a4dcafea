package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Told when the voice (TTS) panel over the page goes away.
 */
public interface VoicePanelListener {
    void onPanelHide();
}
