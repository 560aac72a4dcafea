/*
 * Self-repeating tick that advances a progress widget by one each second and sends message 2 to
 * the same handler whenever progress equals the maximum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.os.Message;

import org.geometerplus.android.fbreader.FBReader;

public class ProgressTimerTask implements Runnable {
    public final FBReader reader;

    public ProgressTimerTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // The next tick is posted first, so the loop keeps running, about one step per 1000 ms.
        FBReader.aGQnXǃaGQnX̂ǃ(reader).postDelayed(this, 1000);
        FBReader.Z9MqǆZ9MqԖǆ(reader).setProgress(FBReader.Z9MqǆZ9MqԖǆ(reader).getProgress() + 1);
        FBReader.Z9MqǆZ9MqԖǆ(reader).invalidate();
        // Equality check: with max 5 starting from 0, the fifth tick sends the message.
        if (FBReader.Z9MqǆZ9MqԖǆ(reader).getProgress() == FBReader.Z9MqǆZ9MqԖǆ(reader).getMax()) {
            Message msg = new Message();
            msg.what = 2;
            FBReader.aGQnXǃaGQnX̂ǃ(reader).sendMessage(msg);
        }
    }
}
