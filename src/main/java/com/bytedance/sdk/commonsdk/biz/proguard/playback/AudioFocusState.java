/*
 * Mutable holder for audio focus: whether focus is held, its listener and the AudioManager used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import android.media.AudioManager;

/**
 * @description: 播放焦点状态
 */
public class AudioFocusState {
    public boolean hasFocus;
    public AudioFocusListener callback;
    public AudioManager audioManager;
}
