/*
 * Delayed task that advances the flow's page after the reader is created. The first run sets
 * tts_inreader and sets inReader; later runs set tts_backreader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;

public class UpdateToneStatTask implements Runnable {

    public final ReaderStatManager stat;
    /**
     * Captured when the task is created, so a later change to the manager's autoPlay does not
     * affect this run.
     */
    public final boolean autoPlay;

    public UpdateToneStatTask(ReaderStatManager stat,boolean autoPlay){
        this.stat = stat;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        if (stat.flowData == null || !ReaderManager.getInstance().isSameBook() || autoPlay){
            return;
        }
        try {
            if(stat.inReader){
                //子线程升级page
                stat.flowData.put("page","tts_backreader");
            }else{
                //子线程升级page
                stat.flowData.put("page","tts_inreader");
                // Setting inReader makes every later run of this task choose tts_backreader.
                stat.inReader = true;
            }
        } catch (Exception e) {
        }
    }
}
