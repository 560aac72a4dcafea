/*
 * Static helpers for the reader's chapter data. The first group reads the chapter list held by
 * PiratedBookRepository and the reader view of the current LiteReaderActivity, then returns the
 * source URL, the current chapter ID or whether an index is the last chapter. The other helpers
 * work only on the data passed in. They rewrite chapter titles that spell the number in Chinese
 * numerals, find a chapter index by ID, turn a TaskInfo into a status code, and build cache keys,
 * MD5 strings and temp-file paths. deleteTempFile resolves its path through tempFilePath, so both
 * map a key to the same file.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader4;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.json.JSONException;
import org.json.JSONObject;

import reader.base.util.log.level.LogLevel;

import reader.core.text.model.type.Chapter;

public abstract class BookDataUtils {
    /**
     * 将行尾三个及以上空格替换为换行的patterns
     */
    public static String[][] blankLinePatterns = {{" {3,}\\n", "\n"}};

    /**
     * 获取书籍来源URL
     */
    public static String getSourceUrl() {
        // Each missing link, from the cached model to the directory and then the chapter, ends in
        // an empty string rather than null.
        ShiftPageModelCache modelCache = PiratedBookRepository.getInstance().modelList;
        if (modelCache == null) {
            return "";
        }
        TextModelList textModelList = modelCache.bookDirectory;
        if (textModelList == null) {
            return "";
        }
        Book book = PiratedBookRepository.getInstance().book;
        LiteReaderActivity liteReaderActivity = ReaderHelper.getLiteReaderActivity();
        LiteReaderView liteReaderView = liteReaderActivity != null ? liteReaderActivity.getReaderView() : null;
        // 盗版网站阅读实验下，取当前阅读章节的ID
        if (liteReaderView != null && book != null && book.getPiratedWebsiteReadExp()) {
            ChapterEntry chapter = textModelList.getChapter(liteReaderView.getCurrentChapterId());
            if (chapter == null) {
                return "";
            }
            // Inside the experiment the value returned is the current chapter's ID, not a URL read
            // from extraInfo.
            return chapter.chapterId;
        } else {
            // Outside the experiment the URL is the sourceUrl key in the first chapter's extraInfo
            // JSON; optString gives an empty string when the key is absent, and malformed JSON
            // falls through to the final empty return.
            ChapterEntry chapter = textModelList.getChapter(0);
            if (chapter == null) {
                return "";
            }
            String extraInfo = chapter.extraInfo;
            if (TextUtils.isEmpty(extraInfo)) {
                return "";
            }
            try {
                return new JSONObject(extraInfo).optString("sourceUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 盗版网站阅读实验下获取当前章节ID，否则返回null
     */
    public static String getPiratedChapterUrl() {
        // Same lookup as getSourceUrl, but the result keeps two cases apart: an empty string when
        // the model, directory or current chapter is missing, and null when the experiment is off
        // or no reader view or book is present.
        ShiftPageModelCache modelCache = PiratedBookRepository.getInstance().modelList;
        if (modelCache == null) {
            return "";
        }
        TextModelList textModelList = modelCache.bookDirectory;
        if (textModelList == null) {
            return "";
        }
        Book book = PiratedBookRepository.getInstance().book;

        LiteReaderActivity liteReaderActivity = ReaderHelper.getLiteReaderActivity();
        LiteReaderView liteReaderView = liteReaderActivity != null ? liteReaderActivity.getReaderView() : null;
        // 盗版网站阅读实验下，取当前阅读章节的ID
        if (liteReaderView != null && book != null && book.getPiratedWebsiteReadExp()) {
            ChapterEntry chapter = textModelList.getChapter(liteReaderView.getCurrentChapterId());
            if (chapter == null) {
                return "";
            }
            return chapter.chapterId;
        } else {
            return null;
        }
    }

    /**
     * Rewrites each title in place, following its own code: empty entries are left untouched, and
     * every other entry is stored with its first ? replaced by a space. The number is converted
     * only when the first space-separated word holds 第, then Chinese numerals (plain or formal
     * forms, or 两), then one closing character, and the numerals add up to more than zero.
     */
    public static void normalizeChapterTitles(List<String> chapterTitles) {
        if (chapterTitles == null || chapterTitles.size() <= 0) {
            return;
        }
        for (int index = 0; index < chapterTitles.size(); index++) {

            String chapterTitle = chapterTitles.get(index);
            if (TextUtils.isEmpty(chapterTitle)) {
                ReaderLog.logErrorWithTag("BookDataUtils", "chapter info at " + index + " is empty");
                continue;
            }
            String realChangeString = chapterTitle;
            // 将章节名称中第一个?替换为一个空格
            try {
                realChangeString = chapterTitle.replaceFirst("\\?", " ");
            } catch (Exception e) {
                e.printStackTrace();
                ReaderLog.logErrorWithTag("BookDataUtils", "replace ? to space error");
            }
            if (TextUtils.isEmpty(realChangeString)) {
                ReaderLog.logInfoWithTag("BookDataUtils", "realChangeChineseToArab: empty chapter");
                chapterTitles.set(index, realChangeString);
                continue;
            }
            String[] stringNumber = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
            String[] stringNumber2 = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
            String[] stringUnit = new String[]{"十", "百", "千", "万", "亿"};
            String[] stringUnit2 = new String[]{"拾", "佰", "仟", "万", "亿"};
            // Only temp[0] and temp[1] are used, so text after a second space is not carried into
            // a rewritten title.
            String[] temp = realChangeString.split(" ");
            if (temp.length < 2) {
                ReaderLog.logDebugWithTag("BookDataUtils", "temp length < 2");
                chapterTitles.set(index, realChangeString);
                continue;
            }
            // The word needs room for 第, at least one numeral and the closing character.
            if (TextUtils.isEmpty(temp[0]) || temp[0].length() < 3) {
                chapterTitles.set(index, realChangeString);
                continue;
            }

            int realChangeStringIndex = temp[0].indexOf("第");
            if (realChangeStringIndex == -1) {
                chapterTitles.set(index, realChangeString);
                continue;
            }
            String realChangeString2 = "";
            try {
                // Drops 第, everything before it and the last character of the word, so "第一百零五章"
                // gives "一百零五".
                realChangeString2 = temp[0].substring(realChangeStringIndex + 1, temp[0].length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(realChangeString2)) {
                ReaderLog.logDebugWithTag("BookDataUtils", "realChangeString is empty");
                chapterTitles.set(index, realChangeString);
                continue;
            }
            // Splitting on the empty pattern gives one string per character; any empty piece is
            // skipped by the loop below.
            String[] split = realChangeString2.trim().split("");
            int length2 = split.length;
            int result = 0;
            // Trace for 十二: 十 is not a digit, so number stays 0; as a leading unit it adds 10.
            // Then 二 is the last character and adds 2, giving 12. Characters that are neither
            // digit nor unit add nothing, so "第12章" keeps its old title because the total stays 0.
            for (int i = 0; i < length2; ++i) {
                String changeTemp = split[i];
                if (TextUtils.isEmpty(changeTemp)) {
                    continue;
                }
                int number = 0;
                int j;
                int start = i;
                // A match moves i forward, so the unit search below looks at the character after
                // the digit.
                for (j = 0; j < 10; ++j) {
                    if (stringNumber[j].equals(split[i]) || stringNumber2[j].equals(split[i])) {
                        number = j;
                        ++i;
                        break;
                    }
                    if ("两".equals(split[i])) {
                        number = 2;
                        ++i;
                        break;
                    }
                }
                // A digit at the end of the word has no unit after it and is added as it stands.
                if (i >= length2) {
                    result += number;
                    break;
                }
                for (j = 0; j < 5; j++) {
                    if (stringUnit[j].equals(split[i])
                            || stringUnit2[j].equals(split[i])) {
                        if (result == 0 && number == 0) {
                            // A unit with no digit before it at the very start, as in 十五, counts
                            // as one of that unit; later in the word a bare unit adds nothing.
                            result += Math.pow(10, j + 1);
                        }
                        // The compound assignment casts the double back to int; 三 followed by 千
                        // gives 3 × 10^3 = 3000.
                        number *= Math.pow(10, j + 1);
                        break;
                    }
                }
                // A digit followed by something that is not a unit, such as the "五" after "零", is
                // read again on the next pass.
                if (j == 5 && i > start) {
                    --i;
                }
                ReaderLog.logInfoWithTag("BookDataUtils", "number is: " + number);
                result += number;
            }
            // A zero total leaves the title as realChangeString, with only the ? replacement
            // applied.
            if (result != 0) {
                // The new title is the builder made from "第", the total and "章 ", followed by the
                // second space-separated part of the original.
                StringBuilder stringBuilder = TextHelper.buildWithNumber("第", result, "章 ");
                realChangeString = stringBuilder.append(temp[1]).toString();
            }
            chapterTitles.set(index, realChangeString);
        }
    }

    /**
     * fromEnd 为true时直接返回最后一章的下标；否则按uuid查找章节，未命中返回-1
     */
    public static int findChapterIndex(TextModelList textModelList, String uuid, boolean fromEnd) {
        // With fromEnd and an empty list, size − 1 is −1, so the method falls through to the uuid
        // search, which finds nothing and returns −1.
        int chapterIdx = -1;
        if (textModelList == null) {
            return chapterIdx;
        }
        if (fromEnd) {
            chapterIdx = textModelList.chapterItems.size() - 1;
        }
        if (chapterIdx >= 0 || TextUtils.isEmpty(uuid)) {
            return chapterIdx;
        }
        // Linear scan in which the first chapter whose chapterId equals uuid wins, so duplicate
        // IDs resolve to the lowest index.
        for (int idx = 0; idx < textModelList.chapterItems.size(); ++idx) {
            ChapterEntry chapter = textModelList.getChapter(idx);
            if (chapter == null) {
                continue;
            } else {
                if (uuid.equals(chapter.chapterId)) {
                    return idx;
                }
            }
        }
        return chapterIdx;
    }

    public static boolean isLastChapter(int index) {
        ShiftPageModelCache modelList = PiratedBookRepository.getInstance().modelList;
        if (modelList == null) {
            return false;
        }
        TextModelList textModelList = modelList.bookDirectory;
        if (textModelList == null) {
            return false;
        }
        // An empty directory gives size − 1 = −1, so in that case only index −1 counts as the last
        // chapter.
        if (index == textModelList.chapterItems.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Tried in order: a non-zero timeout is returned as the code; then a non-empty status_code
     * from the label JSON, so a label with status_code "404" and timeout 0 returns 404; then 0
     * when a host is set. A null taskInfo, or none of these, gives −2.
     */
    public static int parseStatusCode(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return -2;
        }
        if (taskInfo.timeout != 0) {
            return taskInfo.timeout;
        }
        String label = taskInfo.label;
        try {
            JSONObject obj = new JSONObject(label);
            String statusCode = obj.optString("status_code");
            if (!TextUtils.isEmpty(statusCode)) {
                return Integer.parseInt(statusCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the label has no status_code or is not valid JSON.
        if (!TextUtils.isEmpty(taskInfo.host)) {
            return 0;
        }
        return -2;
    }

    /**
     * The key is the builder made from bookId and "_", then the chapter key, "_" and the index. A
     * non-empty contentVersion is joined on with another "_" separator, so keys that differ only
     * in version stay distinct.
     */
    public static String buildFileKey(Chapter chapter, String bookId, int index, String contentVersion) {
        String key = TextHelper.newBuilderPair(bookId, "_")
                .append(ShiftPageModelCache.chapterKey(chapter))
                .append("_")
                .append(index).toString();
        if (!TextUtils.isEmpty(contentVersion)) {
            key = TextHelper.concatWithSeparator(key, "_", contentVersion);
        }
        return key;
    }

    /**
     * Hex digest of the string's bytes in the platform default charset. BigInteger.toString(16)
     * drops leading zeros, so the result can be shorter than 32 characters. Empty input and a
     * missing MD5 provider both give null.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = string.getBytes();
            md5.update(bytes, 0, bytes.length);
            BigInteger bi = new BigInteger(1, md5.digest());
            return bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            if (ReaderLog.enabled) {
                ReaderLog.log(LogLevel.DEBUG, "BookDataUtils", "md5 encode failed!", e);
            }
        }
        return null;
    }

    public static void deleteTempFile(String key) {
        String path = tempFilePath(key);
        File file = new File(path);
        // A missing file does nothing; the boolean from delete is not checked, so a failed delete
        // goes unreported.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取临时文件路径
     */
    public static String tempFilePath(String key) {
        // The key "abc" maps to abc.txt inside the directory named by the temp-files option in
        // Paths.
        return Paths.TempFilesDirectoryOption().getValue() + File.separator + key + ".txt";
    }
}
