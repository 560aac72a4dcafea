/*
 * Receives the outcome of loading one chapter for the reader view. Both paths first hide the
 * loading view and clear its loading flag. On success it ends the "loadPiratedChapter" duration
 * log, has the text render engine lay out the chapter with a page config built from a new Canvas
 * and the view's context, and shows the chapter. On error it picks a failure screen from the code
 * and message, then passes the message to the content listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;

public class ChapterLoadCallback2 implements ResultCallback {

    public final int chapterIndex;
    public final LiteReaderView readerView;
    public final ContentCallback listener;

    public ChapterLoadCallback2(LiteReaderView readerView, int chapterIndex, ContentCallback listener) {
        this.readerView = readerView;
        this.chapterIndex = chapterIndex;
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onSuccess(Object data) {
        TaskInfo taskInfo = (TaskInfo) data;
        ReaderLog.logDebugWithTag("LiteReaderView", "load chapter success");
        
        readerView.hideLoadingView();
        LiteReaderView.clearLoadingFlag(readerView);
        
        DurationLogger.logEnd("loadPiratedChapter");
        
        // On success the listener is handed to the render engine, so any result it gets comes from
        // there, while on error it is called directly below.
        TextRenderEngine.getInstance().loadChapterContent(TextPageView.createPageConfig(new Canvas(), readerView.getContext()), chapterIndex, listener);
        
        readerView.showChapter(chapterIndex);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onError(int errorCode, String message) {
        ReaderLog.logDebugWithTag("LiteReaderView", "load chapter error" + message);
        
        readerView.hideLoadingView();
        LiteReaderView.clearLoadingFlag(readerView);
        
        // Code 2 with either front-end message shows the missing-chapter screen, and code 2 with
        // "bookid is invalid" shows the invalid-book screen. Any other error shows the generic
        // load error, unless the message is the hijack mark, which shows no screen.
        if (errorCode == 2 && ("fe return chapter is null".equals(message) || "fe return error".equals(message))) {
            LiteReaderView.showChapterMissing(readerView, chapterIndex);
        } else if (errorCode == 2 && "bookid is invalid".equals(message)) {
            LiteReaderView.showBookInvalid(readerView, chapterIndex);
        } else if (!"isHijackCallbackMark".equals(message)) {
            LiteReaderView.showLoadError(readerView, errorCode, chapterIndex);
        }
        
        // The listener is optional and is told of the error whichever screen, if any, was shown.
        if (listener != null) {
            listener.onResult(message);
        }
    }
}
