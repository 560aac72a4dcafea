/*
 * Pauses voice playback when audio focus is lost while something is playing. It then releases the
 * focus request held in the shared AudioFocusState and clears its fields, so a later request
 * starts from empty state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusState state;

    public AudioFocusListener(AudioFocusState state, ContextHolder contextHolder) {
        this.state = state;
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Focus changes while nothing plays are ignored, and so are changes other than the two
        // loss codes checked below.
        if (!ReaderManager.getInstance().isPlaying()) return;
        if ((i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS)
                && ReaderManager.getInstance().isPlaying()) {
            ReaderVoiceController.getInstance().pauseAudio();
            AudioManager audioManager = this.state.audioManager;
            if (audioManager != null) {
                AudioFocusListener listener1 = this.state.callback;
                if (listener1 != null) {
                    audioManager.abandonAudioFocus(listener1);
                    // Both fields are cleared only after abandoning, and only when a callback was
                    // stored.
                    this.state.audioManager = null;
                    this.state.callback = null;
                }
            }
            state.hasFocus = false;
        }
    }
}
