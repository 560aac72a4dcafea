/*
 * Static helpers for offline book storage. They build per-book directory paths under two different
 * roots and delete files recursively or through a posted task. They also count chapters that carry
 * content offsets, map an id string to one of 32 shard buckets, and log debug output behind a flag
 * read once at class load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import org.geometerplus.fbreader.Paths;

/**
 * 小说离线工具类
 */
public abstract class NovelOfflineUtils {

    /**
     * Copied from AppHelper.debugMode when the class loads, so later changes to that flag never
     * reach logDiff.
     */
    public static final boolean debugEnabled;

    static {
        Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", 2);
        Pattern.compile("([ |\t]*Content-Type[ |\t]*:)(.*)", 2);
        Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", 2);
        debugEnabled = AppHelper.debugMode;
    }

    /**
     * @brief 获取离线数据缓存路径
     */
    public static String getOfflineDataPath(long j) {
        // For id 42 this joins the books directory, offlinedata and 42 with the platform
        // separator.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Paths.BooksDirectoryOption().getValue());
        stringBuffer.append(File.separator);
        stringBuffer.append("offlinedata");
        stringBuffer.append(File.separator);
        stringBuffer.append(j);
        return stringBuffer.toString();
    }

    /**
     * @brief 删除书籍目录
     */
    public static void deleteGidDir(long dirName) {
        // This method deletes nothing itself; removal is left to the DeleteBookCacheRunnable
        // handed to NovelUtils.postTask.
        NovelUtils.postTask(new DeleteBookCacheRunnable(dirName), "DeleteGidDir", 3);
    }

    /**
     * recursively deleting files and directories
     */
    public static void deleteRecursively(File file) {
        int i = 0;
        // A null or missing path only prints a message, and nothing is deleted.
        if (file == null || !file.exists()) {
            System.out.println("所删除的文件不存在");
            return;
        } else if (!file.isFile()) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory. If listing
                // returns null, the directory itself stays.
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return;
                }
                while (i < listFiles.length) {
                    deleteRecursively(listFiles[i]);
                    i++;
                }
            } else {
                // Entries that are neither a file nor a directory are left in place.
                return;
            }
        }
        file.delete();
    }

    public static int countActiveItems(List<ChapterItem2> list) {
        if (list == null) {
            return 0;
        }
        int i = 0;
        for (ChapterItem2 next : list) {
            // An item counts unless both its offsets are zero. A null list yields 0.
            if (!(next.getContentOffsetStart() == 0 && next.getContentOffsetEnd() == 0)) {
                i++;
            }
        }
        return i;
    }

    public static String getBookDirPath(long j) {
        StringBuffer stringBuffer = new StringBuffer();
        // The root comes from CommonUtils.getOfflineDataPath rather than the books directory used
        // by getOfflineDataPath.
        stringBuffer.append(CommonUtils.getOfflineDataPath());
        stringBuffer.append(File.separator);
        stringBuffer.append(j);
        return stringBuffer.toString();
    }

    /**
     * @brief 计算分片索引
     */
    public static String computeShardIndex(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // Only the last six characters are parsed. For example, "1234567" becomes 234567, and
        // 234567 & 31 gives "7". Non-numeric text throws NumberFormatException.
        if (str.length() >= 6) {
            str = str.substring(str.length() - 6);
        }
        return String.valueOf(Integer.valueOf(str).intValue() & 31);
    }

    /**
     * @brief 日志 Diff
     */
    public static void logDiff(String str, String str2, String str3) {
        if (debugEnabled) {
            // For example, logDiff("a", "b", "c") logs "[ a ]   < b >  -- c --".
            Log.d("NovelDiffUtility", "[ " + str + " ]   < " + str2 + " >  -- " + str3 + " --");
        }
    }
}
