/*
 * Reacts to a changed novel id. A null or empty id is ignored; any other id is written to the
 * activity's book and to field a of the object CPKKuƟCPKKuੰƟ returns, and only then is
 * qrD7CǄqrD7CѰǄ called on the activity. Chapter-loaded events do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;

/**
 * Applies a changed novel id to the reader activity.
 */
public class NovelIdCallback implements ChapterCallback {
    public final LiteReaderNovelListener owner;

    public NovelIdCallback(LiteReaderNovelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChapterLoaded(String chapterId) {
    }

    @Override
    public void onNovelIdChanged(String novelId) {
        if (!TextUtils.isEmpty(novelId)) {
            LiteReaderActivity.getBook(this.owner.activity).setNovelId(novelId);
            LiteReaderActivity.CPKKuƟCPKKuੰƟ(this.owner.activity).a = novelId;
            LiteReaderActivity.qrD7CǄqrD7CѰǄ(this.owner.activity);
        }
    }
}
