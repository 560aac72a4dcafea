/*
 * Runnable that starts reading aloud from the reader's current chapter. It asks the voice
 * controller whether that chapter can start, stops the current player, and then posts a named task
 * that saves the chapter index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.SaveChapterIndexTask;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

/**
 * 朗读小说任务
 *
 */
public final class SpeechStartTask implements Runnable {
    @Override
    public void run() {

        // 获得朗读起始章节
        final int chapterIndex = ReaderManager.getInstance().getCurrentChapterIndex();
        ReaderVoiceController controller = ReaderVoiceController.getInstance();
        // When the controller refuses the chapter, the current player is left running and nothing
        // is posted.
        if (!controller.canStartChapter(chapterIndex)) {
            return;
        }

        // 停止当前朗读
        controller.stopPlayer();
        ThreadUtils.postNamed(new SaveChapterIndexTask(controller, chapterIndex), "START_SPEECH_CHAPTER_INDEX", 3);
    }
}
