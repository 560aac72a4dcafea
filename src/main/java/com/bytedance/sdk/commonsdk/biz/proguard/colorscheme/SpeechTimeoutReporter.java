/*
 * Reports usage through an ad bridge when run. It passes a value got through the listener's this$0
 * field, the current time in milliseconds and a fixed message string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.fbreader.fbreader.VoicePlayManager$4;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

public class SpeechTimeoutReporter implements Runnable {
    public final AdBridge bridge;
    public final VoicePlayManager$4 listener;

    public SpeechTimeoutReporter(VoicePlayManager$4 listener, AdBridge bridge) {
        this.listener = listener;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.reportUsage(listener.this$0.B1ZmŞB1ZmͫŞ(), System.currentTimeMillis(), "AI\u591a\u89d2\u8272\u6717\u8bfb\u8bd5\u542c\u65f6\u957f\u5df2\u7528\u5b8c");
    }
}
