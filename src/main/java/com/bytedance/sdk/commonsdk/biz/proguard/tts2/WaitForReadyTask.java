/*
 * Worker runnable that polls the controller's mPayManager flag every 300 ms until it is true or
 * 3000 ms have passed since startTime, then posts ReadyAction to the UI thread either way. It
 * blocks its thread while sleeping.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

public class WaitForReadyTask implements Runnable{
    public final ReaderTtsListener owner;
    /**
     * Compared against System.currentTimeMillis, so callers must take it from the same clock.
     */
    public final long startTime;

    public WaitForReadyTask(ReaderTtsListener owner, long start){
        this.owner = owner;
        startTime = start;
    }

    @Override
    public void run() {
        // Poll for up to 3 seconds until the controller reports ready
        while (true) {
            if ((!ReaderVoiceController.getInstance().mPayManager) && (
                    (System.currentTimeMillis() - startTime) < 3000L)){
                SystemClock.sleep(300L);
            } else {
                break;
            }
        }
        NovelUtils.runOnUiThread(new ReadyAction(this));
    }
}
