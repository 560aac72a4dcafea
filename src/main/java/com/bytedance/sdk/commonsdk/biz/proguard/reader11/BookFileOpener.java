/*
 * Imports a book file from a local path and hands the resulting book record to RewardAdManager.
 * The category is forced to 4 or 5, the display name is cut from the path, and the record id is
 * derived from the file name. An existing record found by that id is reused, and its stored path
 * is rewritten if it changed; otherwise a fresh record is built. importFromIntent picks the
 * category from the intent's "package" extra and delegates to importBookFile.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;

import com.example.novelaarmerge.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public abstract class BookFileOpener {
    static {
        boolean debug = AppHelper.debugMode;
        new File("/");
    }

    public static void importBookFile(String filePath, int category) {
        OnlineBookInfo novelInfo;
        // Any category other than 4 or 5, such as 0 or 7, becomes 4.
        if (category != 4 && category != 5) {
            category = 4;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Context context = AppHelper.getAppContext();
        File file = new File(filePath);
        if (file.exists()) {
            String path = file.getPath();
            // The name runs from just after the last '/' to the last '.', so "/sdcard/a/book.txt"
            // gives "book". For "/sdcard/a.dir/book" the '.' (index 9) is before nameStart (14),
            // so nameEnd falls back to the full length and the name is still "book".
            int nameStart = path.lastIndexOf("/") + 1;
            int nameEnd = path.lastIndexOf(".");
            if (nameEnd < nameStart) {
                nameEnd = path.length();
            }
            String novelName = path.substring(nameStart, nameEnd);
            String rawData = null;
            // The book id is the lowercase hex MD5 of the file name
            if (!TextUtils.isEmpty(file.getName())) {
                String filename = file.getName();
                if (filename != null) {
                    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                    MessageDigest md = null;
                    try {
                        md = MessageDigest.getInstance("MD5");
                        // getBytes() uses the platform default charset, so the id of a non-ASCII
                        // file name depends on it.
                        md.update(filename.getBytes());
                        byte[] digestByte = md.digest();
                        // Each digest byte becomes two hex chars, high nibble first, so the
                        // 16-byte MD5 gives 32 chars. A byte of 0xA7 writes 'a' then '7'; the mask
                        // stops the sign extension of negative bytes from leaking into the index.
                        char[] charArray = new char[digestByte.length * 2];
                        int i = 0;
                        for (int j = 0; j < digestByte.length; j++) {
                            char[] cArr = hexDigits;
                            int k = i + 1;
                            byte b = digestByte[j];
                            charArray[i] = cArr[(b >>> 4) & 15];
                            i = k + 1;
                            charArray[k] = cArr[b & 15];
                        }
                        rawData = new String(charArray);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both values must be non-empty: a path like "/x/.txt" yields an empty name and
            // nothing is imported.
            if (!TextUtils.isEmpty(novelName) && !TextUtils.isEmpty(rawData)) {
                BookDownloadDao downloadSaver = BookDownloadDao.getInstance();
                OnlineBookInfo novelInfo2 = (OnlineBookInfo) downloadSaver.findByTxtId(rawData);
                if (novelInfo2 != null) {
                    // The paths are compared ignoring case, so a path that differs only in case is
                    // not rewritten.
                    if (!path.equalsIgnoreCase(novelInfo2.novelSrc)) {
                        novelInfo2.novelSrc = path;
                        BookDownloadDao.getInstance().insert(novelInfo2);
                    }
                    // This is set after insert, so the category only reaches the object passed to
                    // RewardAdManager.
                    novelInfo2.chapterIndex = category;
                }
                if (novelInfo2 == null) {
                    OnlineBookInfo info = new OnlineBookInfo();
                    info.timestamp = System.currentTimeMillis();
                    info.rawData = rawData;
                    info.novelSrc = path;
                    info.chapterIndex = category;
                    info.novelName = novelName;
                    // New records always get category "1" as a string, separate from the numeric
                    // type in chapterIndex.
                    info.category = "1";
                    novelInfo = info;
                } else {
                    novelInfo = novelInfo2;
                }
                RewardAdManager.getInstance().init(context, novelInfo, false);
            }
        } else {
            // A missing file only produces a toast; no record is looked up or created.
            DebugLogger.makeToast(context, context.getString(R.string.novel_txt_file_no_exists_tips)).show(false);
        }
    }

    public static void importFromIntent(Intent intent, String str) {
        try {
            String service = intent.getStringExtra("package");
            // Files coming from this app itself are imported as type 4, all others as type 5
            int position2 = 5;
            if (!TextUtils.isEmpty(service) && service.equalsIgnoreCase(AppHelper.getAppContext().getPackageName())) {
                position2 = 4;
            }
            importBookFile(str, position2);
        } catch (Exception e) {
            DebugLogger.makeToast(AppHelper.getAppContext(), "获取不到该文件，无法打开").show(false);
        }
    }
}
