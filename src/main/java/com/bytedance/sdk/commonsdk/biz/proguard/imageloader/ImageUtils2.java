/*
 * Static helpers shared by the image loader and the reader: thread pools and thread factories,
 * cache directory selection, stream copying that polls a load task for cancellation, and small
 * text, color, array and network utilities. Several helpers read global reader state instead of
 * parameters: ReaderHolder.presenter for chapter lookups and progress, the ReaderManager singleton
 * for the current book, and ZLibrary.Instance() for orientation and the top activity. Some helpers
 * build on each other: copyStream asks shouldStop after every chunk, the network queries share
 * getNetworkInfo, showToast gets its text from getErrorMessage, and getDefaultCacheDirectory
 * always asks for external storage. The class is abstract and has no fields of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.imageutils.LoadMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.imageutils.LogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig.XmlNode;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.CharPattern;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.ToastTask;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import image.loader.assist.QueueType;
import app.queue.BoundedQueue;

import reader.core.text.model.type.Chapter;
import app.reader.ui.android.library.impl.ReaderApp;
import app.reader.controller.ReaderPresenter;

public abstract class ImageUtils2 {
    public static void notifyListener(Context paramContext, String paramString1, String paramString2) {
        // Events are dropped silently when the session for this context has no readerCallback set.
        AdBridge readerCallback = ReaderSession.getSession(paramContext).readerCallback;
        if (readerCallback != null)
            readerCallback.onEvent(paramString1, paramString2);
    }

    /**
     * Builds a fixed-size pool: paramInt1 is both core and maximum size, so the pool never grows
     * beyond paramInt1 threads. LIFO selects a BoundedQueue; every other QueueType gets an
     * unbounded LinkedBlockingQueue, so extra tasks wait in the queue. paramInt2 goes to
     * InterstitialManager as the thread priority, in the same argument order createThreadFactory
     * uses, and thread names start with "uil-pool-".
     */
    public static Executor createExecutor(int paramInt1, int paramInt2, QueueType paramQueueType) {
        boolean bool = (paramQueueType == QueueType.LIFO) ? true : false;
        BlockingQueue<Runnable> blockingQueue = (bool != false) ? (BlockingQueue)new BoundedQueue() : (BlockingQueue)new LinkedBlockingQueue();
        return new ThreadPoolExecutor(paramInt1, paramInt1, 0L, TimeUnit.MILLISECONDS, blockingQueue, new InterstitialManager(paramInt2, "uil-pool-"));
    }

    /**
     * Returns "" when there is no presenter, view, page cache or directory, or when paramInt is
     * outside 0..size-1. A non-empty "cid" in the chapter's JSON extraInfo wins. If extraInfo is
     * empty, cannot be parsed or has no cid, the chapter meta's appName is returned instead, and
     * "" only when meta is null.
     */
    public static String getChapterCid(int paramInt) {
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (readerPresenter != null && readerPresenter.getReaderView() != null) {
            ShiftPageModelCache shiftPageModelCache = (readerPresenter.getReaderView()).pageModelCache;
            if (shiftPageModelCache == null)
                return "";
            TextModelList textModelList = shiftPageModelCache.bookDirectory;
            if (textModelList != null && paramInt >= 0 && paramInt < (textModelList.chapterItems).size()) {
                ChapterEntry chapterItem = textModelList.getChapter(paramInt);
                if (chapterItem == null)
                    return "";
                String str1 = chapterItem.extraInfo;
                if (!TextUtils.isEmpty(str1))
                    try {
                        JSONObject jSONObject = new JSONObject(str1);
                        if (!TextUtils.isEmpty(jSONObject.optString("cid")))
                            return jSONObject.optString("cid");
                    } catch (Exception exception) {
                        // Malformed JSON is only logged; control falls through to the meta
                        // fallback below.
                        exception.printStackTrace();
                    }
                ReportInfo reportInfo = chapterItem.meta;
                if (reportInfo != null)
                    return reportInfo.appName;
            }
        }
        return "";
    }

    /**
     * Picks a cache directory in three tiers. The first is the app's external
     * Android/data/<package>/cache, used when paramBoolean is true, storage is "mounted" and
     * WRITE_EXTERNAL_STORAGE is granted (result 0). The second is Context.getCacheDir(). If that
     * is null, the last is a hard-coded /data/data/<package>/cache/ path, which is not created
     * here.
     */
    public static File getCacheDirectory(Context paramContext, boolean paramBoolean) {
        boolean bool = false;
        String str = "";
        File file = null;
        try {
            // If the storage query throws, str stays "" and counts as not mounted, so the external
            // tier is skipped.
            str = Environment.getExternalStorageState();
        } catch (NullPointerException nullPointerException) {
        } catch (IncompatibleClassChangeError incompatibleClassChangeError) {}
        if (paramBoolean && "mounted".equals(str) && paramContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0)
            bool = true;
        if (bool) {
            File file1 = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), paramContext.getPackageName());
            File file2 = new File(file1, "cache");
            if (!file2.exists()) {
                // When mkdirs fails, file stays null and the internal cache directory is used
                // instead.
                if (!file2.mkdirs()) {
                    LogHelper.logWarn("Unable to create external cache directory");
                } else {
                    // The .nomedia marker, which tells Android's media scanner to skip the folder,
                    // is written only when the directory is newly made. If writing it fails, that
                    // is logged and the directory is still used.
                    try {
                        (new File(file2, ".nomedia")).createNewFile();
                    } catch (IOException iOException) {
                        LogHelper.println(4, null, "Can't create \".nomedia\" file in application external cache directory");
                    }
                    file = file2;
                }
            } else {
                file = file2;
            }
        }
        if (file == null)
            file = paramContext.getCacheDir();
        if (file == null) {
            str = TextHelper.newBuilder("/data/data/").append(paramContext.getPackageName()).append("/cache/").toString();
            LogHelper.logWarn("Can't define system cache directory! '%s' will be used.", str);
            file = new File(str);
        }
        return file;
    }

    /*
     * Stops only an active task that is loading or pending while less than 75% has been copied.
     */
    public static boolean shouldStop(LoadMarker marker, int i, int i2) {
        if (marker != null) {
            // Any non-null marker is cast to LoadTask. i is the bytes copied and i2 the expected
            // total. For example, 384000 of 512000 gives 75 and returns false, while 256000 gives
            // 50 and returns true for an active task.
            LoadTask task = (LoadTask)marker;
            if (!task.stopped && (task.isLoading() || task.isPending()) && i * 100 / i2 < 75) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns (paramFloat minus getReadProgress for chapter paramInt) divided by that chapter's
     * share of the book. For PLAIN_OFFLINE books the share is the chapter's text length over the
     * total textLength; otherwise every chapter counts as 1/chapterCount. For example, 10 chapters
     * give a share of 0.1, so paramFloat 0.35 with getReadProgress 0.3 yields 0.5. The result is 0
     * when the presenter, view, cache or directory is missing, or when the share is not positive.
     */
    public static float calcPageProgress(float paramFloat, int paramInt) {
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        if (readerPresenter == null || readerPresenter.getReaderView() == null)
            return 0.0F;
        ShiftPageModelCache shiftPageModelCache = (readerPresenter.getReaderView()).pageModelCache;
        if (shiftPageModelCache != null) {
            TextModelList textModelList = shiftPageModelCache.bookDirectory;
            if (textModelList != null) {
                float f3;
                float f1 = shiftPageModelCache.getReadProgress(paramInt, ShiftPageModelCache.copyOfStrings(0, 0, 0));
                int i = shiftPageModelCache.getChapterTextLength(paramInt);
                float f2 = paramFloat - f1;
                if (shiftPageModelCache.readType == Chapter.PLAIN_OFFLINE) {
                    // paramInt is reused here to hold the book's total text length, since the
                    // chapter index has already been used above.
                    paramInt = shiftPageModelCache.textLength;
                    f3 = paramInt;
                    if (paramInt > 0) {
                        f3 = i / f3;
                    } else {
                        f3 = 0.0F;
                    }
                } else if ((textModelList.chapterItems).size() > 0) {
                    f3 = 1.0F / (float)(textModelList.chapterItems).size();
                } else {
                    f3 = 0.0F;
                }
                return (f3 > 0.0F) ? (f2 / f3) : 0.0F;
            }
        }
        return 0.0F;
    }

    /**
     * True only when ReaderManager has both bookInfo and a current Book and their book ids match;
     * a null id on the current book never matches.
     */
    public static boolean isCurrentBook() {
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        if (bookInfo != null) {
            Book book = ReaderManager.getInstance().getCurrentBook();
            if (book != null) {
                String str = book.createBookInfo().bookId;
                return (str != null && str.equals(bookInfo.bookId));
            }
        }
        return false;
    }

    /**
     * Returns "" for a null or empty list. The separator goes only between elements, so
     * ["a","b","c"] with "," gives "a,b,c". Null elements are appended as the text "null".
     */
    public static String join(List<String> paramList, String paramString) {
        if (paramList == null || paramList.isEmpty())
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        boolean bool = true;
        for (String str : paramList) {
            if (bool) {
                bool = false;
            } else {
                stringBuilder.append(paramString);
            }
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    public static void showToast(Context paramContext, String paramString) {
        // Duration 0 is Toast.LENGTH_SHORT. The shown text is the errorMessage config entry keyed
        // by paramString, not paramString itself.
        Toast.makeText(paramContext, getErrorMessage(paramString), 0).show();
    }

    /**
     * Copies until end of stream, calling shouldStop before the first read and after each chunk
     * with the running byte count and the expected total. Returns false as soon as shouldStop says
     * so, leaving the bytes written so far unflushed; returns true only after a full copy and
     * flush. IOExceptions from either stream reach the caller.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, LoadMarker loadMarker, int bufferSize) throws IOException {
        boolean result = false;
        int available = inputStream.available();
        // Assumed total size when the stream cannot report one
        int readSize = 512000;
        if (available > 0)
            result = true;
        // Percentages depend on this total. With available() at 20000, 15000 copied bytes count as
        // 75%; with available() at 0, the same 15000 bytes count as 2% of the 512000 guess.
        if (result)
            readSize = available;
        byte[] buffer = new byte[bufferSize];
        if (shouldStop(loadMarker, 0, readSize))
            return false;
        int copied = 0;
        // available is reused for the byte count of each read, which is what gets written and
        // added to copied.
        while ((available = inputStream.read(buffer, 0, bufferSize)) != -1) {
            outputStream.write(buffer, 0, available);
            copied += available;
            if (shouldStop(loadMarker, copied, readSize))
                return false;
        }
        outputStream.flush();
        return true;
    }

    public static int toColor(ArgbColor paramArgbColor) {
        // Color.argb packs the four 0..255 channels into one int in ARGB order.
        return Color.argb(paramArgbColor.alpha, paramArgbColor.red, paramArgbColor.green, paramArgbColor.blue);
    }

    public static <T> boolean equal(T paramT1, T paramT2) {
        // Two nulls are equal, and a null never equals a non-null value.
        return (paramT1 == null) ? ((paramT2 == null)) : paramT1.equals(paramT2);
    }

    /*
     * Returns the offset of the pattern relative to start, or -1 if it is not found.
     */
    public static int indexOfPattern(char[] textArray, int start, int length, CharPattern pattern, int startIndex) {
        char[] patternChars;
        int lastIndex;
        // A negative startIndex is clamped to 0. startIndex counts from start, not from the
        // beginning of the array.
        if (startIndex < 0) {
            startIndex = 0;
        }
        patternChars = pattern.chars;
        int patternLength = patternChars.length;
        // maxIndex is the last position where the whole pattern still fits inside text[start,
        // start+length), so the inner loops never read past that range. The pattern must be
        // non-empty, because its first char is read unconditionally.
        int maxIndex = start + length - patternLength;
        // In ignore-case mode, each text position may match either patternChars or altChars at the
        // same pattern index.
        if (pattern.ignoreCase) {
            char[] altChars = pattern.altChars;
            char firstPatternChar = patternChars[0];
            char firstAltChar = altChars[0];
            for (int startPosition = start  + startIndex; startPosition <= maxIndex; ++startPosition) {
                char textChar = textArray[startPosition];
                if ((textChar == firstPatternChar) || (textChar == firstAltChar)) {
                    lastIndex = startPosition + 1;
                    int patternIndex = 1;
                    while (patternIndex < patternLength) {
                        char character = textArray[lastIndex];
                        if ((patternChars[patternIndex] != character) && (altChars[patternIndex] != character)) {
                            break;
                        }
                        ++patternIndex;
                        ++lastIndex;
                    }
                    if (patternIndex >= patternLength) {
                        return startPosition - start;
                    }
                }
            }
        } else {
            char firstPatternChar = patternChars[0];
            // startIndex is reused below as the cursor over the text. For example, text "abcab"
            // with start 0, length 5 and pattern "ca" gives maxIndex 3; position 2 holds 'c' and
            // position 3 holds 'a', so 2 is returned.
            for (lastIndex = start + startIndex; lastIndex <= maxIndex; ++lastIndex) {
                if (textArray[lastIndex] == firstPatternChar) {
                    startIndex = lastIndex + 1;
                    int patternIndex = 1;
                    while (patternIndex < patternLength) {
                        char character = textArray[startIndex];
                        if (patternChars[patternIndex] != character) {
                            break;
                        }
                        ++patternIndex;
                        ++startIndex;
                    }
                    if (patternIndex >= patternLength) {
                        return lastIndex - start;
                    }
                }
            }
        }
        return -1;
    }

    public static boolean containsIgnoreCase(String stringLarge, String compareTo) {
        // Only stringLarge is lowercased, so compareTo must already be lowercase to match
        // case-insensitively: ("Hello", "ell") is true, but ("Hello", "ELL") is false.
        return stringLarge.length() >= compareTo.length() && stringLarge.toLowerCase().indexOf(compareTo) >= 0;
    }
    public static void closeQuietly(Closeable paramCloseable) {
        // A null argument is ignored and any exception from close() is swallowed, so this can run
        // in finally blocks without hiding an earlier error.
        if (paramCloseable != null)
            try {
                paramCloseable.close();
            } catch (Exception exception) {
            }
    }

    public static String[] copyOfStrings(String[] original, int fromIndex, int newLength) {
        // Returns a new array of newLength holding the first fromIndex entries of original, copied
        // from index 0, with the rest left null. For example, (["a","b","c"], 2, 4) gives
        // ["a","b",null,null]. fromIndex may not exceed either array's length.
        String[] copy = new String[newLength];
        if (fromIndex > 0)
            System.arraycopy(original, 0, copy, 0, fromIndex);
        return copy;
    }

    public static String getErrorMessage(String paramString) {
        // Looks up the child of the "errorMessage" config node keyed by paramString and returns
        // that child's name.
        return XmlNode.find("errorMessage").getChild(paramString).getName();
    }

    public static File getDefaultCacheDirectory(Context paramContext) {
        return getCacheDirectory(paramContext, true);
    }

    public static char[] copyOfChars(char[] original, int fromIndex, int newLength) {
        // Works like copyOfStrings: the first fromIndex chars are kept and the remaining slots
        // hold the char value 0.
        char[] copy = new char[newLength];
        if (fromIndex > 0) {
            System.arraycopy(original, 0, copy, 0, fromIndex);
        }
        return copy;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new InterstitialManager(threadPriority, threadNamePrefix);
    }

    /*
     * Averages the ARGB channels of the top-left pixels (at most 7x7).
     */
    public static ArgbColor averageColor(final Bitmap bitmap) {
        final int DRAW_COUNT = 7;
        // Only the top-left corner, up to 7x7, is sampled. For example, a 3x20 bitmap gives 3x7 =
        // 21 pixels in pixelCount.
        int drawWidth = Math.min(bitmap.getWidth(), DRAW_COUNT);
        int drawHeight = Math.min(bitmap.getHeight(), DRAW_COUNT);
        // Long sums hold 49 masked channel values without overflow. The long alpha mask keeps
        // alpha values non-negative, and the closing shift and & 0xFF give 0..255.
        long aSum = 0, rSum = 0, gSum = 0, bSum = 0;
        for (int x = 0; x < drawWidth; ++x) {
            for (int y = 0; y < drawHeight; ++y) {
                int color = bitmap.getPixel(x, y);
                aSum += color & 0xff000000L;
                rSum += color & 0x00ff0000;
                gSum += color & 0x0000ff00;
                bSum += color & 0x000000ff;
            }
        }
        int pixelCount = drawWidth * drawHeight;
        long aAve = (aSum / pixelCount >> 24) & 0xFF;
        long rAve = (rSum / pixelCount >> 16) & 0xFF;
        long gAve = (gSum / pixelCount >> 8) & 0xFF;
        long bAve = bSum / pixelCount & 0xFF;
        return new ArgbColor((int) aAve, (int) rAve, (int) gAve, (int) bAve);
    }

    public static float squareRoot(float value) {
        return (float) Math.sqrt(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context reports no network. Otherwise availability comes from the active network,
        // looked up through the application context.
        if (context == null)
            return false;
        NetworkInfo info = getNetworkInfo(context.getApplicationContext());
        return info != null && info.isAvailable();
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        // Returns null when context is null or when the system service lookup throws or yields
        // null. Otherwise it returns the active network, which is itself null when there is none.
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /*
     * 0: not connected, 1: Wi-Fi, 2: other connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context.getApplicationContext());
        // The active network must be connected: one that is available but not connected still
        // gives 0, and any type other than Wi-Fi, such as mobile, gives 2.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            return 2;
        } else {
            return 0;
        }
    }

    /*
     * Shortens the title to the limit for the current orientation, appending an ellipsis.
     */
    public static String ellipsize(String title, int vertical, int horizontal) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        // vertical is the limit in portrait or when no ZLibrary instance exists; in landscape,
        // horizontal replaces it. For example, "Hello world" with limit 6 is cut to "Hello ",
        // trimmed to "Hello" and returned as "Hello…". A title exactly at the limit is returned
        // unchanged.
        final ZLibrary library = ZLibrary.Instance();
        final String orientaion = library != null ? library.getOrientationOption().getValue() : null;
        if ("landscape".equals(orientaion)) {
            vertical = horizontal;
        }
        return title.length() > vertical ? title.substring(0, vertical).trim() + "…" : title;
    }

    public static Thread newThread(Runnable beAnimatedScreenDataCallback, String greatestSum) {
        // A null or empty name throws. The thread is named "BDSB_Reader_" plus the name, set to
        // maximum priority and returned without being started.
        if (TextUtils.isEmpty(greatestSum)) {
            throw new RuntimeException("thread name should not be empty");
        }
        Thread newThread = new Thread(beAnimatedScreenDataCallback, TextHelper.concatTwo("BDSB_Reader_", greatestSum));
        newThread.setPriority(Thread.MAX_PRIORITY);
        return newThread;
    }

    public static void postToUiThread(String scriptUrl) {
        // Does nothing when there is no ZLibrary instance or top activity. Otherwise a ToastTask
        // built from the activity and scriptUrl runs on that activity's UI thread, so callers may
        // be on any thread.
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp != null) {
            ConfigActivity configActivity = readerApp.getTopActivity();
            if (configActivity != null) {
                configActivity.runOnUiThread(new ToastTask(configActivity, scriptUrl));
            }
        }
    }
}
