/*
 * Sends the chapter index to the reader as a string message, then refreshes the controller UI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;

public class SaveChapterIndexTask implements Runnable {
    public final int chapterIndex;
    public SaveChapterIndexTask(ReaderVoiceController controller, int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
    @Override
    public void run() {
        // For example, index 3 goes out as "3".
        ReaderMessenger.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX", String.valueOf(this.chapterIndex));
        ReaderVoiceController.getInstance().refreshUi();
    }
}
