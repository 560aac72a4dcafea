/*
 * Exposes one shared AudioFocusState, created when the class loads, for playback code.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

public abstract class ReaderHolder {
    public static final AudioFocusState audioState = new AudioFocusState();

}
