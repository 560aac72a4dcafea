/*
 * Runnable that reports text-to-speech usage through the given AdBridge, passing a value taken
 * from the outer VoicePlayManager callback, the current time in milliseconds and a fixed message
 * saying the AI multi-role trial listening time is used up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.geometerplus.fbreader.fbreader.VoicePlayManager$4;

public class MultiRoleUsageReportTask implements Runnable {
    public final VoicePlayManager$4 outer;
    public final AdBridge adBridge;

    public MultiRoleUsageReportTask(VoicePlayManager$4 callback, AdBridge adBridge) {
        this.adBridge = adBridge;
        this.outer = callback;
    }

    @Override
    public void run() {
        // The timestamp is taken when the task runs, not when it is created.
        adBridge.reportTtsUsage(outer.this$0.B1ZmŞB1ZmͫŞ(), System.currentTimeMillis(), "AI多角色朗读试听时长已用完");
    }
}
