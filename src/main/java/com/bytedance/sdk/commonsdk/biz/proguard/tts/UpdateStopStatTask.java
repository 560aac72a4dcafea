/*
 * Delayed task from onReaderDestroy that relabels the flow's page tts_outreader. It does nothing
 * if flowData is null, the book changed, or autoPlay is set when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;

public class UpdateStopStatTask implements Runnable {
    //统计对象
    public final ReaderStatManager stat;

    public UpdateStopStatTask(ReaderStatManager stat) {
        this.stat = stat;
    }

    @Override
    public void run() {
        // autoPlay is read at run time, unlike UpdateToneStatTask, which captured it earlier.
        if (stat.flowData == null || !ReaderManager.getInstance().isSameBook() || stat.autoPlay){
            return;
        }
        try {
            stat.flowData.put("page","tts_outreader");
        } catch (Exception e) {
        }
    }
}
