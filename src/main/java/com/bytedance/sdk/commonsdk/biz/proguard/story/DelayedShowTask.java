package com.bytedance.sdk.commonsdk.biz.proguard.story;

import android.os.Bundle;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

/**
 * The deferred start of the voice player (startVoicePlayback from outside a global-listening
 * screen): opens the player page 1000 with the play type and the current chapter's speaker roles,
 * as the immediate start does.
 */
public class DelayedShowTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;
    public final int playType;

    public DelayedShowTask(NovelCoreReaderManagerCallbackImpl callback, int playType) {
        this.callback = callback;
        this.playType = playType;
    }

    @Override
    public void run() {
        Bundle playParams = new Bundle();
        playParams.putInt("bundle_type", playType);
        playParams.putSerializable("entity",
                SpeakerRoleLoader.getRole(ReaderManager.getInstance().getCurrentChapterCid()));
        AnimationParser.launchVoicePlayer(1000, playParams);
    }
}
