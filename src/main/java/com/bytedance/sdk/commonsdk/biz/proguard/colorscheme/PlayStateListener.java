/*
 * Passes tail offset events to a TTS manager and then to each listener in its list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.TailOffsetListener;

public class PlayStateListener implements TailOffsetListener {

    public final MultiRoleTtsManager tts;

    public PlayStateListener(MultiRoleTtsManager tts) {
        this.tts = tts;
    }

    @Override
    public void onOffsetRangeChanged(int type, int value) {
         // While speech is cancelled, range changes are dropped and reach no listener; otherwise
         // the value becomes selectType before the remaining time is set.
         if (!tts.speechCancelled) {
             tts.selectType = value;
             tts.setRemainingTime(type == 0x66, value);
             for (TailOffsetListener listener : tts.listeners) {
                 listener.onOffsetRangeChanged(type, value);
             }
         }
    }

    @Override
    public void onOffsetChanged(int index) {
        // Offset changes always reset remaining time to zero, with true only when the index is
        // 0x66, and are always forwarded.
        if (0x66 == index) {
            tts.setRemainingTime(true, 0);
        } else {
            tts.setRemainingTime(false, 0);
        }
        for (TailOffsetListener listener : tts.listeners) {
            listener.onOffsetChanged(index);
        }
    }
}
