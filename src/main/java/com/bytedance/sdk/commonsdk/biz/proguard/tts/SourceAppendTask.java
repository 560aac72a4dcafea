/*
 * Runnable that copies the current tone tag from TtsStatistics into readerStatManager.flowData
 * under the key "source". It does nothing when flowData is null or no tag is available.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import android.text.TextUtils;

public class SourceAppendTask implements Runnable {
    public final ReaderStatManager readerStatManager;

    @Override
    public void run() {
        if (readerStatManager.flowData == null) {
            return;
        }
        final TtsStatistics ttsStatistics = TtsStatistics.getInstance();
        final String toneSelectedInfo = ttsStatistics.getToneSelectedInfo();
        // getToneSelectedInfo returns null when the bridge reply is not valid JSON, and isEmpty
        // covers both null and an empty tag.
        if (!TextUtils.isEmpty(toneSelectedInfo)) {
            try {
                readerStatManager.flowData.put("source", toneSelectedInfo);
            } catch (Exception e) {
            }
        }
    }

    public SourceAppendTask(ReaderStatManager readerStatManager) {
        this.readerStatManager = readerStatManager;
    }
}
