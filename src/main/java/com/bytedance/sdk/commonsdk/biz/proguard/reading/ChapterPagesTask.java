/*
 * Builds the page list for one chapter as a posted task. A non-empty result is stored in the
 * engine's per-chapter cache and then passed to the optional callback. A null or empty result is
 * reported to the callback as an error message instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import app.reader.model.ChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.DurationLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

import java.util.List;

public class ChapterPagesTask implements Runnable {
    public final ContentCallback callback;
    public final TextRenderEngine engine;
    public final int chapterIndex;
    public final StyledTextBase styledText;

    public ChapterPagesTask(TextRenderEngine engine, StyledTextBase styledText, int chapterIndex,
                     ContentCallback callback) {
        this.engine = engine;
        this.styledText = styledText;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        // loadChapterItems returns null on every failure, so a null list and an empty list both
        // take the error branch below.
        List<ChapterItem> textPages = this.engine.loadChapterItems(this.styledText, this.chapterIndex);
        if (textPages != null && textPages.size() > 0) {
            // Caching comes before the callback, so a later request for the same index is answered
            // from the map without another layout. The map exists at this point because
            // buildChapterTextPages creates it before posting this task.
            this.engine.chapterPagesCache.put(this.chapterIndex, textPages);
            // Closes the timing opened in buildChapterTextPages; on the error path it is left
            // open.
            DurationLogger.logEnd("buildChapterTextPages");
            if (this.callback != null) {
                callback.onChaptersLoaded(textPages);
            }
            ReaderLog.logDebugWithTag("TextRenderEngine", LogUtils.startBuilder("buildChapterTextPages onSuccess pagelist size:").append(textPages.size()).toString());
        } else {
            if (this.callback != null) {
                callback.onResult("no textpage list");
            }
            ReaderLog.logDebugWithTag("TextRenderEngine", "buildChapterTextPages onError:no textpage list");
        }
    }
}
