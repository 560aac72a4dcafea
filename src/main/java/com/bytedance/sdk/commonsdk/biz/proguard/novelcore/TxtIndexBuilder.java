package com.bytedance.sdk.commonsdk.biz.proguard.novelcore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterIndex;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * Splits a local txt book into chapters for DataServiceCallbackImpl.createTxtCatalog. A line that
 * reads like a chapter heading ("第十二章 ...", "Chapter 12 ...") starts a chapter; text before the
 * first heading is a chapter of its own, and a book without headings is one chapter. Each entry
 * keeps the book id and position as label ("gid_index"), the heading as title, and the character
 * range of the chapter (baseOffset, offset, progress = length), in the layout createTxtCatalog's
 * 4096-character split uses. The entries go into RewardAdManager's chapter index, which is
 * cleared first.
 */
public abstract class TxtIndexBuilder {
    private static final Pattern HEADING = Pattern.compile(
            "^\\s*(第[0-9０-９零〇一二三四五六七八九十百千万两]+[章节回卷集部篇]|(?i:chapter)\\s*[0-9]+).{0,40}$");

    /** Null when the file is missing or cannot be read; version is the caller's book version. */
    public static ChapterIndex buildIndex(long bookId, String filePath, String version) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        Context context = AppHelper.getAppContext();
        String charset = RewardAdManager.getInstance().detectCharset(context, filePath);
        ChapterIndex index = RewardAdManager.getInstance().getSettings();
        index.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), charset))) {
            Splitter splitter = new Splitter(index, bookId);
            StringBuilder line = new StringBuilder();
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                for (int i = 0; i < read; i++) {
                    line.append(buffer[i]);
                    if (buffer[i] == '\n') {
                        splitter.line(line);
                    }
                }
            }
            if (line.length() > 0) {
                splitter.line(line);
            }
            splitter.finish();
        } catch (Exception e) {
            NovelUtils.logException(e);
            return null;
        }
        return index;
    }

    /** Walks the book line by line; offsets count characters including line ends. */
    private static final class Splitter {
        private final ChapterIndex index;
        private final long bookId;
        private int offset;
        private int start;
        private String title = " ";

        Splitter(ChapterIndex index, long bookId) {
            this.index = index;
            this.bookId = bookId;
        }

        void line(StringBuilder line) {
            String text = line.toString().trim();
            if (HEADING.matcher(text).matches()) {
                if (offset > start) {
                    add(index, bookId, title, start, offset);
                    start = offset;
                }
                title = text;
            }
            offset += line.length();
            line.setLength(0);
        }

        void finish() {
            add(index, bookId, title, start, offset);
        }
    }

    private static void add(ChapterIndex index, long bookId, String title, int start, int end) {
        ChapterProgress entry = new ChapterProgress();
        entry.index = index.size();
        entry.label = bookId + "_" + entry.index;
        entry.title = title;
        entry.baseOffset = start;
        entry.setOffset(end);
        index.add(entry);
    }
}
