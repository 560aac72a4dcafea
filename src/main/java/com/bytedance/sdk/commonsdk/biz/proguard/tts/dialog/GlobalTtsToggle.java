/*
 * Writes the static TtsDialogHelper.sShowing flag: turnOn sets it and turnOff clears it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

public class GlobalTtsToggle {

    public void turnOn() {
        TtsDialogHelper.sShowing = true;
    }

    public void turnOff() {
        TtsDialogHelper.sShowing = false;
    }
}
