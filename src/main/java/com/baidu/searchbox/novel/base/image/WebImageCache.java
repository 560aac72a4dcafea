/*
 * Two-level bitmap cache keyed by a sanitised URL: a size-bounded in-memory LRU plus a directory
 * of files. The constructor sizes the memory cache from the device memory class and puts the
 * directory on external storage when mounted, otherwise in the app cache dir, recording whether it
 * exists. getBitmap checks memory first, then decodes a downsampled bitmap from the file and
 * stores it in memory; putBitmap writes memory only, while removeBitmap clears both levels.
 */
package com.baidu.searchbox.novel.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.bytedance.sdk.commonsdk.biz.proguard.smartimage.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.module.ModuleRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.StorageDirs;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 图片缓存
 * 
 */
public class WebImageCache {

    /**
     * 内存缓存
     */
    public LruCache<String, Bitmap> memoryCache;

    /**
     * 磁盘缓存
     */
    public String cacheDir;

    /**
     * Set once in the constructor; when false, getBitmap never reads from disk and only memory
     * hits are returned.
     */
    public boolean cacheDirExists = false;

    public WebImageCache(Context context) {
        // Get memory class of this device, exceeding this amount will throw an
        // OutOfMemory exception.
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = am.getMemoryClass();

        // Memory cache size in bytes, kept under 64MB
        final int memCacheSize = 1024 * 1024 * Math.min(memClass / 8, 64);
        // Size is in bytes: an eighth of memClass capped at 64, times 1 MiB. For example, 48 gives
        // 6,291,456 and 256 gives 33,554,432. How entries count against it depends on ReaderState.
        memoryCache = new ReaderState(this, memCacheSize);

        String externalStorageState = Environment.getExternalStorageState();
        // Both branches end in "/webimage_cache/", so getCachePath can append the key directly to
        // cacheDir.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            StorageDirs storageDirs = ModuleRegistry.getInstance().storageDirs;
            cacheDir = TextHelper.concatTwo(storageDirs != null ? storageDirs.getNovelDir("") : null, "/webimage_cache/");
        } else {
            cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/webimage_cache/";
        }
        File cacheDirFile = new File(cacheDir);
        // The mkdirs result is ignored; the exists check that follows decides, so a directory that
        // could not be created simply disables disk reads.
        cacheDirFile.mkdirs();
        cacheDirExists = cacheDirFile.exists();

        Executors.newFixedThreadPool(5);
    }

    public Bitmap getBitmap(String url) {
        // TextUtils.isEmpty also covers null, so null or empty URLs return null without reaching
        // toCacheKey, which throws on null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Lookup uses the same sanitised key that names the file on disk.
        Bitmap value = memoryCache.get(toCacheKey(url));
        if (value == null) {
            try {
                if (cacheDirExists) {
                    String cachePath = getCachePath(url);
                    File cachetFile = new File(cachePath);
                    if (cachetFile.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass fills only outWidth and outHeight without allocating pixels,
                        // so the sample size can be chosen before the real decode.
                        options.inJustDecodeBounds = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(cachePath, options); // 此时返回bm为空
                        double yScale;
                        double xScale;

                        options.inJustDecodeBounds = false; // 设为 false
                        // 计算缩放比
                        int h = options.outHeight;
                        int w = options.outWidth;
                        float hh = 600f;// 最大高度
                        float ww = 800f;// 最大宽度
                        int beLoad = 1;
                        // Each axis is divided by its bound and rounded up, and the larger ratio
                        // wins. Example: a 1800x1200 image gives xScale ceil(2.25)=3 and yScale
                        // ceil(2.0)=2, so inSampleSize is 3; a 700x500 image stays at 1.
                        if (h > hh || w > ww) {
                            double be;
                            yScale = Math.ceil(h / hh);
                            xScale = Math.ceil(w / ww);

                            if (yScale > xScale) {
                                be = yScale;
                            } else {
                                be = xScale;
                            }
                            beLoad = (int) be;
                        }

                        if (beLoad < 1) {
                            beLoad = 1;
                        }
                        options.inSampleSize = beLoad;

                        bitmap = BitmapFactory.decodeFile(cachePath, options);
                        value = bitmap;
                    }
                }
            } catch (Throwable t) {
                // Throwable also catches OutOfMemoryError from decoding; the stack trace is logged
                // under tag "novel" and value stays null, so nothing is cached and the caller gets
                // null.
                System.gc();
                StringWriter writer = new StringWriter();
                t.printStackTrace(new PrintWriter(writer));
                String errorMsg = writer.getBuffer().toString();
                Log.e("novel", errorMsg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("errorMsg", errorMsg);
                    json.put("url", url);
                    ModuleRegistry manager = ModuleRegistry.getInstance();
                    json.toString();
                    StorageDirs storageDirs = manager.storageDirs;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a successful disk decode is stored in memory, so the next call for the same URL
            // is a memory hit.
            if (value != null) {
                memoryCache.put(toCacheKey(url), value);
            }
        }
        return value;
    }

    public static String toCacheKey(String url) {
        if (url == null) {
            throw new RuntimeException("Null url passed in");
        }
        return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
    }

    public String getCachePath(String url) {
        return cacheDir + toCacheKey(url);
    }

    public void putBitmap(String url, Bitmap photo) {
        // Writes memory only; a null url throws through toCacheKey, unlike removeBitmap, which
        // ignores null.
        memoryCache.put(toCacheKey(url), photo);
    }

    public void removeBitmap(String url) {
        if (url == null) {
            return;
        }
        memoryCache.remove(toCacheKey(url));
        // new File(cacheDir, key) names the same file as getCachePath, so this deletes the copy
        // getBitmap would read; a directory with that name is left alone.
        File fileCache = new File(cacheDir, toCacheKey(url));
        if (fileCache.exists() && fileCache.isFile()) {
            fileCache.delete();
        }
    }
}
