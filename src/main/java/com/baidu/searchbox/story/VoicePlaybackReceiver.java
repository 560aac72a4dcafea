package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

import novelreader.core.sdk.module.player.state.PlayState;

/**
 * The playback notification's buttons (NovelCoreReaderManagerCallbackImpl.playbackReceiver):
 * pause and play control the listening and post the notification again with the other button,
 * close ends the listening and removes the notification.
 */
public class VoicePlaybackReceiver extends BroadcastReceiver {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public VoicePlaybackReceiver(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if ("com.baidu.searchbox.novel.voice_pause".equals(action)) {
            ReaderVoiceController.getInstance().pausePlayback();
            callback.onBookStatusChanged(callback.bookInfo, 1);
        } else if ("com.baidu.searchbox.novel.voice_play".equals(action)) {
            ReaderManager.getInstance().playState = PlayState.PLAYING;
            ReaderVoiceController.getInstance().resumeAfterPause();
            callback.onBookStatusChanged(callback.bookInfo, 3);
        } else if ("com.baidu.searchbox.novel.close_noti".equals(action)) {
            ReaderVoiceController.getInstance().stop();
            callback.cancelVoiceNotification();
        }
    }
}
