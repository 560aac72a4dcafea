/*
 * Opens the voice player for the book held by an OpenBookCallback. When ReaderVoiceController
 * reports ready, it starts NovelVoicePlayerActivity from the current activity with the book and an
 * open-new-book flag. It then reports the open using ReaderManager's book id. Otherwise it falls
 * back to ReaderVoiceController.openPlayer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class OpenPlayerTask implements Runnable {
    public final OpenBookCallback callback;
    public OpenPlayerTask(OpenBookCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        if (ReaderVoiceController.getInstance().isReady()) {
            if (this.callback.autoPlay) {
                ReaderStatManager.getInstance().readerType = "yueduqi";
            }
            BookInfo bookInfo = this.callback.bookInfo;
            // The callback's BookInfo is changed in place, so the activity extra and any other
            // holder of that object see the stripped id.
            bookInfo.bookId = AnimationParser.stripSuffixMinusOne(bookInfo.bookId);
            Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelVoicePlayerActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("book_info", this.callback.bookInfo);
            intent.putExtra("key_open_new_book", true);
            NetworkUtils2.startActivity(ActivityStack.getCurrentActivity(), intent);
            // This id comes from ReaderManager, not from the book just passed to the activity.
            String bookId = ReaderManager.getInstance().getBookId();
            TtsStatistics.getInstance().reportPlayerOpen(bookId);
            return;
        }
        ReaderVoiceController.getInstance().openPlayer();
    }
}
