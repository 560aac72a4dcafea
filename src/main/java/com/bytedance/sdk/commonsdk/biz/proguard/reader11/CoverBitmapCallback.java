/*
 * Receives a loaded cover image and passes a mutable copy of it, through BitmapWriteTask on the UI
 * thread, along with the reader callback, book and request id kept here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.graphics.Bitmap;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.image.BitmapLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import novel.reader.core.model.BookInfo;

public class CoverBitmapCallback implements BitmapLoadListener {

    public final BookInfo bookInfo;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final int requestId;

    public CoverBitmapCallback(NovelCoreReaderManagerCallbackImpl readerCallback, BookInfo bookInfo, int requestId) {
        this.readerCallback = readerCallback;
        this.bookInfo = bookInfo;
        this.requestId = requestId;
    }

    /**
     * An empty load is ignored.
     */
    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // A null or recycled bitmap is dropped. A missing config falls back to ARGB_8888,
                // so the copy never lacks a pixel format.
                Bitmap copyBitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
                NovelUtils.runOnUiThread(new BitmapWriteTask(this, copyBitmap));
            }
        }
    }
}
