/*
 * Moves downloaded offline book data from older storage locations into newer ones, and later
 * deletes the old copies. moveOfflineBooks copies each eligible book's content folder, then its
 * catalog folder, then its book file. It records each finished step in the "sp_novel" preferences
 * as a JSON list: content gids, catalog gids and old book file paths. deleteOfflineBooks reads
 * those three lists back, deletes the recorded old files and folders, and removes each entry from
 * its list. Each list is read, changed and rewritten under its own monitor: the class for book
 * paths, gidLock for content gids and catalogLock for catalog gids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.google.gson.Gson;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 书籍离线文件的复制、删除及复制记录工具类
 */
public abstract class NovelFileUtils {

    //存储权限
    public static String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Held by moveOfflineBooks and deleteOfflineBooks around changes to the content gid list.
     * recordGidCopy and removeGid take no lock themselves, so any other caller must hold this one
     * to avoid losing a concurrent update.
     */
    public static Object gidLock = new Object();
    /**
     * Plays the same role as gidLock, but for the catalog gid list changed by recordCatalogCopy
     * and removeCatalogGid.
     */
    public static Object catalogLock = new Object();

    /**
     * 有存储权限
     */
    public static boolean isExternalStorageMounted() {
        // Checks only whether external storage is mounted, not whether permissions are granted:
        // true exactly when the state equals MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns true only if every entry in storagePermissions is granted to the app context. It
     * stops at the first denied permission, so one missing permission makes the result false.
     */
    public static boolean hasStoragePermission() {
        Context context = AppHelper.getAppContext();
        boolean isStorageGranted = true;
        for (String permission : storagePermissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                isStorageGranted = false;
                break;
            }
        }
        NovelLog.logDebug("NovelFileUtils", "isStorageGranted = " + isStorageGranted);
        return isStorageGranted;
    }
    /**
     * 删除离线跳转文件
     */
    public static void deleteOfflineBooks() {
        if (!hasStoragePermission()) {
            NovelLog.logDebug("NovelFileUtils", "deleteOfflineBooks 无存储权限");
            return;
        }
        // On the main thread nothing is deleted and only a log line is written. On a worker thread
        // the three record lists are processed in order: book files, content folders, catalog
        // folders.
        boolean inThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (inThread) {
            NovelLog.logDebug("NovelFileUtils", "deleteOfflineBooks 需要在子线程调用");
        } else {
            //删除离线跳转文件
            ArrayList<String> strings = getOfflineBookRecords();
            // The record getters return null when nothing is stored or the stored JSON cannot be
            // parsed, so null is treated the same as an empty list.
            if (strings != null && strings.size() > 0) {
                Iterator<String> iterator = strings.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    try {
                        File file = new File(path);
                        // Only an existing, writable regular file is deleted. The success log and
                        // the removal from the record below happen whether or not a file was
                        // actually removed.
                        if (file.exists() && file.isFile() && file.canWrite()) {
                            file.delete();
                        }
                        NovelLog.logDebug("NovelFileUtils", "delete fileAbsPath = " + path + " success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NovelLog.logDebug("NovelFileUtils", "deleteOfflineBooks path = " + path);

                    // The list is read again inside the lock instead of editing the outer
                    // snapshot, because another thread may have changed the stored list meanwhile.
                    // For example, stored ["a","b"] becomes ["b"] after "a" is handled.
                    synchronized (NovelFileUtils.class) {
                        SharedPreferences preferences = AppHelper
                                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        ArrayList<String> strings1 = getOfflineBookRecords();
                        if (strings1 != null && strings1.size() > 0) {
                            try {
                                // The contains check skips the write when the entry is already
                                // gone, for example when another caller removed it first.
                                if (strings1.contains(path)) {
                                    strings1.remove(path);
                                    editor.putString("Key_novel_offline_book", (new Gson())
                                            .toJson(strings1));
                                    editor.apply();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            //删除离线正文数据
            ArrayList<Long> gids = getOfflineGidRecords();
            if (gids != null && gids.size() > 0) {
                Iterator<Long> iterator1 = gids.iterator();
                while (iterator1.hasNext()) {
                    long gid = iterator1.next();
                    // The content folder is deleted first, then the gid is dropped from the
                    // record, so a record is removed only after its folder has been deleted.
                    NovelOfflineUtils.deleteRecursively(new File(NovelOfflineUtils.getBookDirPath(gid)));
                    NovelLog.logDebug("NovelFileUtils", "deleteOfflineBooks folder path = "
                            + NovelOfflineUtils.getBookDirPath(gid));

                    // removeGid drops one occurrence per call. Duplicate gids such as [7,7] are
                    // each visited by this loop, so both copies are cleared and the stored list
                    // ends as [].
                    synchronized (gidLock) {
                        removeGid(gid);
                    }
                }
            }
            //删除离线目录数据
            ArrayList<Long> catalogRecords = getOfflineCatalogRecords();
            if (catalogRecords != null && catalogRecords.size() > 0) {
                for (long catalog : catalogRecords) {
                    // The catalog path is built the same way as the copy source in
                    // moveOfflineBooks: the legacy external cache path, a slash, then the gid.
                    String catalogDirPath = CommonUtils.getExternalPath("/baidu/searchbox/download_novel_cache")
                            + "/" + catalog;
                    NovelOfflineUtils.deleteRecursively(new File(catalogDirPath));
                    NovelLog.logDebug("NovelFileUtils", "deleteOfflineBooks catalog path = " + catalogDirPath);
                    synchronized (catalogLock) {
                        removeCatalogGid(catalog);
                    }
                }
            }
        }
    }

    /**
     * 文件的移动
     */
    public static void moveOfflineBooks(int copyCount) {
        if (!hasStoragePermission()) {
            NovelLog.logDebug("NovelFileUtils", "offlineBooksMove 无存储权限");
            return;
        }
        boolean inThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (inThread) {
            NovelLog.logDebug("NovelFileUtils", "offlineBooksMove 需要在子线程调用");
            // Unlike deleteOfflineBooks, this returns immediately on the main thread, because the
            // copying below is disk and database work.
            return;
        }
        List<VideoItem> items;
        try {
            // Any exception while querying downloads or resolving the offline dir sets items to
            // null, and the whole move is abandoned.
            List<VideoItem> videoItems = BookDownloadDao
                    .getInstance().queryVisibleDownloads();
            String oldOfflineBookDir = CommonUtils.getOfflineBookDir();
            items = new ArrayList<>();
            NovelLog.logDebug("NovelFileUtils", "getOfflineBookInfo oldDirPath" + oldOfflineBookDir);
            for (VideoItem item : videoItems) {
                String flag = item.sPayFlag;
                NovelLog.logDebug("NovelFileUtils", "getOfflineBookInfo item" + flag);
                // Keeps only downloads with a non-empty file path that is not already under the
                // current offline book dir. A book whose path already lies inside that dir counts
                // as moved and is skipped.
                if (!TextUtils.isEmpty(flag) && !flag.contains(oldOfflineBookDir)) {
                    items.add(item);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            items = null;
        }
        if (items == null) {
            return;
        }
        // Caps the work per call. With 5 eligible items and copyCount 3, only the first 3 are
        // moved; a copyCount of 0 or less moves nothing.
        int copy = Math.min(items.size(), copyCount);
        for (int i = 0; i < copy; i++) {
            NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy " + i + " 个");
            VideoItem videoItem = items.get(i);
            long gid = videoItem.gid;
            String copyFolder = NovelOfflineUtils.getBookDirPath(gid);
            // The content folder is copied from the book dir path to the offline data path for the
            // same gid.
            String downloadFile = NovelOfflineUtils.getOfflineDataPath(gid);
            NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy folder "
                    + copyFolder + " to " + downloadFile);
            // The three steps are chained, and each runs only if the previous copy succeeded. A
            // failed step logs and leaves the records of earlier steps in place.
            if (copyFolder(copyFolder, downloadFile)) {
                //书籍移动之后，记录一下
                synchronized (gidLock) {
                    // The gid is recorded only after a successful copy, so deleteOfflineBooks
                    // removes only source folders that already have a copy.
                    recordGidCopy(gid);
                }
                // The catalog is copied from the legacy external cache folder for this gid into
                // the download-file cache folder for the same gid.
                String src = CommonUtils.getExternalPath("/baidu/searchbox/download_novel_cache") + "/" + gid;
                String dst = CommonUtils.getDownloadFilePath("download_novel_cache") + "/" + gid;
                NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy catalog " + src + " to " + dst);
                if (copyFolder(src, dst)) {
                    synchronized (catalogLock) {
                        recordCatalogCopy(gid);
                    }

                    //复制书籍文件到离线目录，得到新文件路径
                    String oldFile = videoItem.sPayFlag;
                    String newDirPath = CommonUtils.getOfflineBookDir();
                    String newFile = "";
                    File newDir = new File(newDirPath);
                    // If the new dir is missing and cannot be created, newFile stays empty and the
                    // database update below is skipped.
                    if (!newDir.exists() && !newDir.mkdirs()) {
                        NovelLog.logDebug("NovelFileUtils", "copyFolder: cannot create directory.");
                    } else {
                        File oldBookFile = new File(oldFile);
                        if (oldBookFile.exists() && oldBookFile.isFile() && oldBookFile.canRead()) {
                            String name = oldBookFile.getName();
                            // Keeps the original file name under the new dir. For example, an old
                            // file ".../old/book.txt" with new dir "/d" becomes "/d/book.txt".
                            String fileAbsPath = TextHelper.appendTwo(
                                    TextHelper.newBuilder(newDirPath), File.separator, name);
                            if (copyFile(oldBookFile.getAbsolutePath(), fileAbsPath)) {
                                newFile = fileAbsPath;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(newFile)) {
                        BookDownloadDao dao = BookDownloadDao.getInstance();
                        long downloadId = videoItem.downloadId;
                        dao.dirty = true;
                        // The four values fill the four placeholders of the selection in order:
                        // status, is_visible_in_downloads_ui, deleted (compared with !=) and _id.
                        String[] selectionArgs = {String.valueOf(200), String.valueOf(1), String.valueOf(1),
                                Long.toString(downloadId)};
                        //更新下载记录中的文件路径
                        int updated = 0;
                        try {
                            ContentValues values = new ContentValues();
                            values.put("_data", newFile);
                            // update returns the number of matched rows. If it throws, updated
                            // stays 0 and the old path is not recorded.
                            updated = AppHelper.getAppContext().getContentResolver().update(DownloadsContract.CONTENT_URI,
                                    values, "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?",
                                    selectionArgs);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //文件复制之后，记录一下
                        if (updated > 0) {
                            // The old path is recorded only when a download row now points at the
                            // new file. recordFileCopy also ignores paths outside the legacy dir.
                            synchronized (NovelFileUtils.class) {
                                recordFileCopy(videoItem.sPayFlag);
                            }
                        }
                    } else {
                        NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy fail");
                    }
                } else {
                    NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy CatalogFolder fail");
                }
            } else {
                NovelLog.logDebug("NovelFileUtils", "offlineBooksMove copy folder fail");
            }
        }
    }

    /**
     * 复制单个文件
     */
    public static boolean copyFile(String oldFilePath, String newFilePath) {
        try {
            int byteread = 0;
            // Try-with-resources closes both streams even when the copy fails. Opening the output
            // stream creates the target or truncates an existing one.
            try (FileInputStream inStream = new FileInputStream(oldFilePath);
                 FileOutputStream fs = new FileOutputStream(newFilePath)) {
                byte[] buffer = new byte[1024];
                // 读到多少个字节(也就是当前buffer中有效数据的长度)
                while ((byteread = inStream.read(buffer)) != -1) {
                    //拷贝到目标文件
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
            }
            // Reached only when every read, write, flush and close succeeded. Any exception gives
            // false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        // Returns false at the first failure; files copied before that point stay in the target.
        boolean isSuccess = false;
        try {
            File newDir = new File(newPath);
            if (!newDir.exists()) {
                // The target tree is created first, because copyFile opens its output inside
                // newPath and cannot create missing parent folders.
                if (!newDir.mkdirs()) {
                    NovelLog.logDebug("NovelFileUtils", "copyFolder: cannot create directory.");
                    return isSuccess;
                }
            }
            File oldDir = new File(oldPath);
            // list returns null when oldPath is not a readable directory. The loop then throws,
            // the exception is caught, and the method returns false.
            String[] file = oldDir.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // Avoids a doubled separator when building the child path, for example "a/" + "x"
                // instead of "a//x".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isDirectory()) {   //如果是子文件夹
                    // Subfolders are copied recursively into a matching subfolder of newPath; one
                    // failing subfolder fails the whole copy.
                    if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        return false;
                    }
                } else {
                    boolean fileAlready = false;
                    // An entry that is missing, not a regular file or unreadable is logged and
                    // then aborts the whole copy.
                    if (!temp.exists()) {
                        NovelLog.logDebug("NovelFileUtils", "copyFolder:  oldFile not exist.");
                    } else if (!temp.isFile()) {
                        NovelLog.logDebug("NovelFileUtils", "copyFolder:  oldFile not file.");
                    } else if (!temp.canRead()) {
                        NovelLog.logDebug("NovelFileUtils", "copyFolder:  oldFile cannot read.");
                    } else {
                        fileAlready = true;
                    }
                    if (fileAlready) {
                        if (!copyFile(temp.getAbsolutePath(), newPath + "/" + temp.getName())) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
            // An empty source folder still yields true, leaving only the created target directory.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 删除gid，从复制记录中删除
     */
    public static void removeGid(long gid) {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        ArrayList<Long> longs = getOfflineGidRecords();
        if (longs != null && longs.size() > 0) {
            try {
                // gid is boxed to Long here, so ArrayList.remove(Object) runs rather than
                // remove(int index), and only the first equal value is removed.
                if (longs.contains(gid)) {
                    longs.remove(gid);
                    editor.putString("Key_novel_offline_book_gid", (new Gson())
                            .toJson(longs));
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除catalog的gid，从复制记录中删除
     */
    public static void removeCatalogGid(long gid) {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Same flow as removeGid, but on the catalog gid list key; a null or empty list leaves
        // preferences unchanged.
        ArrayList<Long> longs = getOfflineCatalogRecords();
        if (longs != null && longs.size() > 0) {
            try {
                if (longs.contains(gid)) {
                    longs.remove(gid);
                    editor.putString("Key_novel_offline_book_catalog_gid", (new Gson())
                            .toJson(longs));
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * gid的复制记录，添加到sharedPreference
     */
    public static void recordGidCopy(long gid) {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The gid is appended without checking for duplicates. A missing or unreadable record
        // starts a new list, which drops any unparsable stored value on write.
        List<Long> longs = getOfflineGidRecords();
        if (longs == null) {
            longs = new ArrayList<Long>();
        }
        NovelLog.logDebug("NovelFileUtils", "recordFolderCopy gid = " + gid);
        longs.add(gid);
        try {
            editor.putString("Key_novel_offline_book_gid", (new Gson())
                    .toJson(longs));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目录gid的复制记录，添加到sharedPreference
     */
    public static void recordCatalogCopy(long gid) {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Appends to the catalog gid list in the same way, with duplicates kept and a fresh list
        // when nothing readable is stored.
        List<Long> longs = getOfflineCatalogRecords();
        if (longs == null) {
            longs = new ArrayList<Long>();
        }
        NovelLog.logDebug("NovelFileUtils", "recordCatalogFolderCopy gid = " + gid);
        longs.add(gid);
        try {
            editor.putString("Key_novel_offline_book_catalog_gid", (new Gson())
                    .toJson(longs));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件复制记录，添加到sharedPreference
     */
    public static void recordFileCopy(String oldFile) {
        // An empty or null path is ignored, so nothing is recorded for deletion.
        if (TextUtils.isEmpty(oldFile)) {
            return;
        }
        String oldDirPath = null;
        try {
            oldDirPath = CommonUtils.getLegacyDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only paths inside the legacy dir are recorded, so deleteOfflineBooks later deletes only
        // files from that location.
        if (!oldFile.contains(oldDirPath)) {
            return;
        }
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        List<String> strings = getOfflineBookRecords();
        if (strings == null) {
            strings = new ArrayList<String>();
        }
        NovelLog.logDebug("NovelFileUtils", "recordFileCopy bookPath = " + oldFile);
        // Appends the old path to the book record list; a null record starts a new list.
        strings.add(oldFile);
        try {
            editor.putString("Key_novel_offline_book", (new Gson())
                    .toJson(strings));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取离线阅读文件复制的所有记录
     */
    public static ArrayList<String> getOfflineBookRecords() {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        // The default "" means a missing key and an empty stored value behave the same and lead to
        // a null result.
        String offlineBooks = preferences.getString("Key_novel_offline_book", "");
        NovelLog.logDebug("NovelFileUtils", "getOfflineCopyRecords offlineStr = " + offlineBooks);
        if (!TextUtils.isEmpty(offlineBooks)) {
            try {
                // Parses the stored JSON with the type from StringListTypeToken. Malformed JSON is
                // caught, so null is returned.
                return (ArrayList<String>) (new Gson())
                        .fromJson(offlineBooks, new StringListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取目录离线数据复制记录gid
     */
    public static ArrayList<Long> getOfflineCatalogRecords() {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        // Reads the catalog gid list the same way; a missing, empty or unparsable value gives
        // null.
        String offlineBooks = preferences.getString("Key_novel_offline_book_catalog_gid", "");
        NovelLog.logDebug("NovelFileUtils", "getOfflineCatalogGidCopyRecords offlineStr = " + offlineBooks);
        if (!TextUtils.isEmpty(offlineBooks)) {
            try {
                return (ArrayList<Long>) (new Gson())
                        .fromJson(offlineBooks, new ReaderLongListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取正文离线数据复制gid记录
     */
    public static ArrayList<Long> getOfflineGidRecords() {
        SharedPreferences preferences = AppHelper
                .getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        // Reads the content gid list the same way; a missing, empty or unparsable value gives
        // null.
        String offlineBooks = preferences.getString("Key_novel_offline_book_gid", "");
        NovelLog.logDebug("NovelFileUtils", "getOfflineGidCopyRecords offlineStr = " + offlineBooks);
        if (!TextUtils.isEmpty(offlineBooks)) {
            try {
                return (ArrayList<Long>) (new Gson())
                        .fromJson(offlineBooks, new CachedLongListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
