/*
 * Chapter callback for a LiteReaderActivity. A non-empty novel id is written into both the
 * activity's book and its CPKKuƟCPKKuੰƟ object, and then two more activity calls run. A chapter
 * load request is forwarded to the AdBridge together with a ChapterExtraCallback that wraps this
 * listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

public class LiteReaderNovelListener implements ChapterCallback {
    public final LiteReaderActivity activity;
    public final AdBridge chapterLoader;

    public LiteReaderNovelListener(LiteReaderActivity activity, AdBridge chapterLoader) {
        this.activity = activity;
        this.chapterLoader = chapterLoader;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.ChapterCallback
    public void onNovelIdChanged(String channel) {
        // A null or empty id is ignored, so the book and the state object keep their previous id.
        if (!TextUtils.isEmpty(channel)) {
            LiteReaderActivity.getBook(this.activity).setNovelId(channel);
            LiteReaderActivity.CPKKuƟCPKKuੰƟ(this.activity).a = channel;
            // These two calls run only after both copies of the id have been updated.
            LiteReaderActivity.qrD7CǄqrD7CѰǄ(this.activity);
            LiteReaderActivity.QjJz3ǟQjJz3ఐǟ(this.activity);
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.ChapterCallback
    public void loadChapter(String chapterId) {
        // The request is built from the activity's CPKKuƟCPKKuੰƟ object, not from the chapterId
        // argument, and its result goes to a ChapterExtraCallback holding this listener.
        this.chapterLoader.requestChapterExtra(LiteReaderActivity.CPKKuƟCPKKuੰƟ(this.activity), new ChapterExtraCallback(this));
    }
}
