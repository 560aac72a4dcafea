package org.geometerplus.fbreader.bookmodel;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterTextModel;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A book's text read as plain UTF-8 text: the book's own file, or for a book without one the
 * chapter cache file its novel id names (as ChapterCache.writeChapterFile wrote it). mInit tells
 * whether the file could be read.
 */
public class NativeBookModel {
    public final Book book;
    public final boolean mInit;
    private final ChapterTextModel textModel;
    /** Set by a refresh to cancel the current parse. */
    public volatile boolean mCancel;
    /** How many chapters the loader wants analysed in this pass. */
    public int analyzeChapterThreshold;

    /** The second argument is false at every call and is not used. */
    public NativeBookModel(Book book, boolean unused) {
        this.book = book;
        String path = book.File != null ? book.File.getPath() : ChapterCache.cacheFilePath(book.getNovelId());
        String text = null;
        try {
            if (path != null && new File(path).isFile()) {
                text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            text = null;
        }
        this.mInit = text != null;
        this.textModel = text != null ? new ChapterTextModel(text, null) : null;
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }

    /** The text, or null when the file could not be read. */
    public ZLTextModel getTextModel() {
        return textModel;
    }

    /** The book's display name, else its file's name without extension. */
    public String getBookName() {
        String name = book.getDisplayName();
        if ((name == null || name.isEmpty()) && book.File != null && book.File.getPath() != null) {
            name = new File(book.File.getPath()).getName();
            int dot = name.lastIndexOf('.');
            name = dot > 0 ? name.substring(0, dot) : name;
        }
        return name;
    }
}
