/*
 * Deprecated contract for speech playback: an engine creates a player for a Context, which takes a
 * speed, play and stop, and a progress listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timer;

import android.content.Context;

@Deprecated
public interface TtsEngine {
    TtsPlayer createPlayer(Context context);

    interface TtsPlayer {
        void setSpeed(float speed);
        void play();
        void stop();
        void setProgressListener(ProgressListener listener);
    }

    interface ProgressListener {
        void onProgress(int progress);
    }
}
