/*
 * Prepares the voice UI on a LiteReaderActivity, then posts a ReaderSyncRunnable on that activity
 * 500 ms later. The runnable is given this task and with it the manager and the activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayActivityTask implements Runnable {

    public final VoicePlayManager manager;

    public final LiteReaderActivity activity;

    public VoicePlayActivityTask(VoicePlayManager voicePlayManager, LiteReaderActivity liteReaderActivity) {
        this.manager = voicePlayManager;
        this.activity = liteReaderActivity;
    }

    @Override
    public void run() {
        this.activity.prepareVoiceUi();
        this.activity.postDelayed(new ReaderSyncRunnable(this), 500L);
    }
}
