/*
 * Abstract Worker base for chapter caching: subclasses implement reload, and this class supplies
 * static helpers that build cache keys and file names, write or delete chapter text files in the
 * temp files directory, and find a chapter in a TextModelList. Names combine the book id, the
 * chapter's type code from ShiftPageModelCache and a suffix chosen by cacheType. cacheFilePath
 * maps each name to one .txt file, so writeChapterFile and deleteChapterFile work on the same
 * path. Events go out through notifyCallback, and refresh flags the cache and cancels the current
 * book's loader task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.registry.LoaderRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.util.TextUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.worker.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import book.data.load.info.type.Book2;

import reader.core.text.model.type.Chapter;
import app.reader.ui.android.library.impl.ReaderApp;

/**
 * 章节缓存
 */
public abstract class ChapterCache extends Worker {
    /**
     * The constructor does not set book, bookId, lock or cacheType, so callers or subclasses
     * assign them before use.
     */
    public Book2 book;
    public String bookId;
    public String appName;
    public TaskEventListener callback;
    public Context appContext;
    /**
     * When non-null, notifyCallback synchronizes on this object, so listener calls are serialized
     * with other code that locks the same scheduler.
     */
    public TaskScheduler lock;
    public int cacheType;

    // 是否需要刷新
    public boolean needsRefresh;

    public ChapterCache(Context appContext, String appname, TaskEventListener callback) {
        // Keeps the application context rather than the one passed in; a null context throws here.
        this.appContext = appContext.getApplicationContext();
        this.appName = appname;
        this.callback = callback;
    }

    // 加载
    public abstract void reload();

    // 回调
    public void notifyCallback(int action, Object... args) {
        // Does nothing when there is no callback.
        if (callback != null) {
            if (lock != null) {
                synchronized (lock) {
                    callback.onEvent(action, args);
                }
            } else {
                callback.onEvent(action, args);
            }
        }
    }


    /**
     * Creates the cache and temp files directories when their paths are non-empty and missing; a
     * failed mkdirs is not reported.
     */
    public static void ensureDirectories() {
        String cacheDir = Paths.cacheDirectory();
        String LinksDir = Paths.TempFilesDirectoryOption().getValue();

        if (!TextUtils.isEmpty(cacheDir)) {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        if (!TextUtils.isEmpty(LinksDir)) {
            File file = new File(LinksDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Appends "_out" when isInnerCache is false, so cacheType 3 outside the inner cache ends with
     * "_organized_out".
     */
    public static String buildCacheName(String bookId, Chapter chapter, int cacheType, boolean isInnerCache) {
        return TextUtil.builderOf(bookId, "_")
                .append(ShiftPageModelCache.readTypeCode(chapter))
                .append(typeSuffix(cacheType))
                .append(isInnerCache ? "" : "_out").toString();
    }

    /**
     * Returns null for null or empty input. Otherwise it hashes the string's default-charset bytes
     * and prints the digest as unsigned hex, and because BigInteger omits leading zeros the result
     * can be shorter than 32 characters.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String string;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes();
            md5.update(bytes, 0, bytes.length);
            BigInteger i = new BigInteger(1, md5.digest());
            string = i.toString(16);
        } catch (NoSuchAlgorithmException e) {
            string = null;
        }
        return string;
    }

    // 文本替换规则：{正则, 替换内容}
    public static String[][] textReplacements = new String[][]{
            {" {3,}\\n", "\n"}
    };

    /**
     * Maps cacheType 1 to 8 to fixed suffixes and every other value, including 0 and negatives, to
     * "_unknown".
     */
    public static String typeSuffix(int cacheType) {
        String suffix;
        switch (cacheType) {
            case 1:
                suffix = "_clean";
                break;
            case 2:
                suffix = "_plain";
                break;
            case 3:
                suffix = "_organized";
                break;
            case 4:
                suffix = "_refresh";
                break;
            case 5:
                suffix = "_getLastPageData";
                break;
            case 6:
                suffix = "_remain";
                break;
            case 7:
                suffix = "_offlineable";
                break;
            case 8:
                suffix = "_updateChapter";
                break;
            default:
                suffix = "_unknown";
                break;
        }
        return suffix;
    }

    /**
     * Unlike buildChapterKey, the type code comes before the chapter index, and the suffix is
     * added after another separator only when non-empty, so keys from the two methods never line
     * up.
     */
    public static String buildChapterKeyWithSuffix(Chapter chapter, String bookId, int chapterIndex, String suffix) {
        StringBuilder sb = TextUtil.builderOf(bookId, "_")
                .append(ShiftPageModelCache.readTypeCode(chapter))
                .append("_").append(chapterIndex);
        if (!TextUtils.isEmpty(suffix)) {
            return TextUtil.joinParts(sb.toString(), "_", suffix);
        }
        return sb.toString();
    }

    public static String buildChapterKey(String bookId, int chapterIndex, Chapter chapter, int chapterType) {
        // Book "b1", index 3 and chapterType 2 give "b1_3_" followed by the type code and
        // "_plain".
        return bookId + "_" + chapterIndex + "_" + ShiftPageModelCache.readTypeCode(chapter) + typeSuffix(chapterType);
    }

    // 本地路径
    public static String cacheFilePath(String cacheName) {
        // Reads the temp files option on every call, so a changed option moves later reads and
        // writes.
        return Paths.TempFilesDirectoryOption().getValue() + File.separator + cacheName + ".txt";
    }

    /**
     * A missing file is skipped and the result of delete is not checked.
     */
    public static void deleteChapterFile(String cacheName) {
        String fileName = cacheFilePath(cacheName);
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * With lastPage the last index wins, so 5 chapters give 4. An empty list gives -1 and falls
     * through to matching anchor against each chapterId in order, and the method returns -1 when
     * nothing matches or textModel is null.
     */
    public static int findChapterIndex(TextModelList textModel, String anchor, boolean lastPage) {
        int cindex = -1;
        if (textModel != null) {
            if (lastPage) {
                cindex = textModel.chapterItems.size() - 1;
            }
            if (cindex < 0 && !TextUtils.isEmpty(anchor)) {
                for (int i = 0; i < textModel.chapterItems.size(); i += 1) {
                    ChapterEntry chapter = textModel.getChapter(i);
                    if (chapter != null && anchor.equals(chapter.chapterId)) {
                        cindex = i;
                        break;
                    }
                }
            }
        }
        return cindex;
    }

    // 返回 0 成功，-1 标题或正文为空，-2 写入失败
    public static int writeChapterFile(String cacheName, String title, String chapterText) {
        // Replacement runs only on non-empty text; a rule with an empty pattern or a null
        // replacement clears the text, which then fails the check below and returns -1.
        if (!TextUtils.isEmpty(chapterText) &&
                textReplacements != null) {

            final String pat[][] = textReplacements;
            for (String[] aPat : pat) {
                final String pt = aPat[0];
                final String repl = aPat[1];

                if (!TextUtils.isEmpty(chapterText) && !TextUtils.isEmpty(pt) && repl != null) {
                    chapterText = chapterText.replaceAll(pt, repl);
                } else {
                    chapterText = null;
                }

                if (TextUtils.isEmpty(chapterText)) {
                    break;
                }
            }

        }

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(chapterText)) {
            String LinksDir = Paths.TempFilesDirectoryOption().getValue();
            String fileName = cacheFilePath(cacheName);

            // Creates the directory first because FileOutputStream does not create missing
            // parents.
            File file = new File(LinksDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            File chapterFile = new File(fileName);
            OutputStreamWriter writer = null;
            try {
                // Overwrites the file as UTF-8 with the title, three spaces and a newline, then
                // the cleaned text; an IOException returns -2 after finally closes the writer.
                writer = new OutputStreamWriter(new FileOutputStream(chapterFile), "UTF-8");
                writer.write(title.toCharArray());
                writer.write("   \n".toCharArray());
                writer.write(chapterText.toCharArray());
                writer.flush();
            } catch (IOException e) {
                return -2;
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException ignore) {
                }
            }
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * Sets the refresh flag, then cancels the running task of the loader that the registry finds
     * for the app's current book, if there is one.
     */
    public void refresh() {
        needsRefresh = true;
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null && app.getCurrentBook() != null) {
            ChapterLoader loader = LoaderRegistry.findLoader(app.getCurrentBook());
            if (loader != null && loader.task != null) {
                loader.task.cancel();
            }
        }
    }
}
