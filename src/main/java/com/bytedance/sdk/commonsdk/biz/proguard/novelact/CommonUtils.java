/*
 * Static helpers for reader screens: building storage paths, moving views between parents, showing
 * and hiding the soft keyboard, themed inflaters, toasts, a rapid-click guard and hex encoding.
 * The statics are shared state. formatTime creates dateFormat lazily and reuses it under the class
 * lock. isRapidClick reads and writes lastClickTime. findSampleTextColor writes sampleTextColor.
 * Loading the class runs the static block, which installs a NovelActPlaceholder into
 * LoaderHolder.placeholder, so the first use of any member here also sets that holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import android.content.Context;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.AdSlotApi;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.LoaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.example.novelaarmerge.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CommonUtils implements AdSlotApi {
    public static SimpleDateFormat dateFormat;
    public static long lastClickTime;
    public static Integer sampleTextColor;

    /**
     * Builds external-storage-root/BaiduBox/downloads. If building the path throws, the bare
     * relative folder name assigned before the try is returned instead.
     */
    public static String getBaiduBoxDir() {
        String path = "BaiduBox";
        try {
            StringBuilder append = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath());
            String str = File.separator;
            append = append.append(str).append("BaiduBox").append(str).append("downloads");
            path = append.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Resolves the app-specific "downloads" folder under the context's external files directory.
     */
    public static String getAppDownloadsPath() {
        return AppHelper.getAppContext().getExternalFilesDir("downloads").getPath();
    }

    /**
     * Builds external-storage-root/baidu/searchbox/Books/offlinedata. On any exception it falls
     * back to the same bare folder name as getBaiduBoxDir.
     */
    public static String getOfflineDataPath() {
        String path = "BaiduBox";
        try {
            StringBuilder append = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/baidu/searchbox/Books");
            String str = File.separator;
            append = append.append(str).append("offlinedata");
            path = append.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static void onViewShown(View view) {
    }

    /**
     * A zero timestamp returns "" rather than a formatted time. The method is synchronized because
     * the shared SimpleDateFormat is not thread-safe.
     */
    public static synchronized String formatTime(long timeMillis) {
        if (0 == timeMillis) {
            return "";
        }
        // The locale is captured on the first non-zero call. Later changes to the default locale
        // do not affect this instance.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        }
        return dateFormat.format(new Date(timeMillis));
    }

    public static String getDownloadFilePath(String filename) {
        // A null filename becomes "", which yields the cache path followed by a trailing
        // separator.
        String name = filename == null ? "" : filename;
        return TextHelper.appendTwo(new StringBuilder().append(AppHelper.getCachePath()), File.separator, name);
    }

    public static String getDownloadsDir() {
        return TextHelper.appendTwo(new StringBuilder().append(AppHelper.getCachePath()), File.separator, "downloads");
    }

    /** A path under external storage; see buildExternalStoragePath. */
    public static String getExternalPath(String path) {
        return buildExternalStoragePath(path);
    }

    /** Where offline books are kept now: the downloads folder under the app's cache path. */
    public static String getOfflineBookDir() {
        return getDownloadsDir();
    }

    /** Where older versions kept offline books, on external storage. */
    public static String getLegacyDir() {
        return getOfflineDataPath();
    }

    /**
     * A null path is treated as "". When storage is not mounted the result is "" (never null).
     * Otherwise, for example, "a/b" becomes root + separator + "a/b".
     */
    public static String buildExternalStoragePath(String path) {
        String str = "";
        if (path == null) {
            path = str;
        }
        String path2 = NovelFileUtils.isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getPath() : null;
        if (path2 != null) {
            return TextHelper.appendTwo(TextHelper.newBuilder(path2), File.separator, path);
        }
        return str;
    }

    /**
     * Detaches the view from any current parent first, since ViewGroup.addView throws when the
     * child already has a parent.
     */
    public static void addViewAt(ViewGroup parent, View view, int index) {
        ViewParent parentTemp = view.getParent();
        if (parentTemp != null && (parentTemp instanceof ViewGroup)) {
            ((ViewGroup) parentTemp).removeView(view);
        }
        parent.addView(view, index);
    }

    /**
     * Depth-first scan for the first TextView whose text equals the marker; it records that view's
     * default text color. The recursive result is ignored. A match inside a nested group still
     * sets sampleTextColor, but the loop keeps going, so true is returned only for a direct-child
     * match.
     */
    public static boolean findSampleTextColor(ViewGroup parent) {
        if (parent == null) {
            return false;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                TextView textViewChild = (TextView) child;
                if ("SOME_SAMPLE_TEXT".equals(textViewChild.getText().toString())) {
                    sampleTextColor = Integer.valueOf(textViewChild.getTextColors().getDefaultColor());
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                findSampleTextColor((ViewGroup) child);
            }
        }
        return false;
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static boolean showSoftKeyboard(Context context, View view) {
        if (view == null) {
            return false;
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager im = (InputMethodManager) context.getSystemService("input_method");
        if (im != null) {
            // Returns the manager's own result. A null view or a missing manager gives false.
            return im.showSoftInput(view, 0);
        }
        return false;
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager im = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (im != null) {
                // Hides using the view's window token with no flags.
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * A null context yields null. The flag chooses the night or light thumb style. cloneInContext
     * makes views inflated through the returned inflater use that theme, while the context's own
     * inflater stays unchanged.
     */
    public static LayoutInflater createThemedInflater(Context orig, boolean multiTheme) {
        if (orig == null) {
            return null;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(orig, multiTheme ? R.style.bdreader_fast_scroll_thumb_night : R.style.bdreader_fast_scroll_thumb_light);
        return LayoutInflater.from(orig).cloneInContext(themeWrapper);
    }

    public static void onReceiveEvent(SailorWebViewWrapper webView) {
    }

    /** Shows second as a toast; first names the host's toast style ("normal"), all shown alike. */
    public static void showToast(Context context, String first, String second) {
        DebugLogger.makeText(context, second).show();
    }

    public static JSONObject createJsonObject() {
        return new JSONObject();
    }

    /**
     * Same detach-then-add rule as addViewAt, but the child is appended at the end.
     */
    public static void addViewSafely(ViewGroup parent, View child) {
        ViewParent parent2 = child.getParent();
        if (parent2 != null && (parent2 instanceof ViewGroup)) {
            ((ViewGroup) parent2).removeView(child);
        }
        parent.addView(child);
    }

    /**
     * Returns true when the previous accepted click was less than intervalMillis ago. Only
     * non-rapid calls update lastClickTime. Example with interval 500: accepted at 1000, a call at
     * 1300 (d=300) is rapid, and a call at 1600 (d=600) is not and stores 1600. A d of 0 or less
     * counts as not rapid, so the first call is never rapid.
     */
    public static boolean isRapidClick(long intervalMillis) {
        long time = System.currentTimeMillis();
        long d = time - lastClickTime;
        if (0 < d && d < intervalMillis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Character.digit with radix 16 accepts 0-9, a-f and A-F. The index is only used in the
     * exception message.
     */
    public static int hexDigitValue(char ch, int index) {
        int d = Character.digit(ch, 16);
        if (d == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return d;
    }

    /**
     * Null or empty input returns null, not "". Each byte is masked with 255 to read it as 0..255,
     * and a single hex digit gets a leading 0. For example, byte 10 gives "0a" and byte -1 gives
     * "ff".
     */
    public static String bytesToHex(byte[] values) {
        StringBuilder ret = new StringBuilder();
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                String hex = Integer.toHexString(values[i] & 255);
                if (hex.length() < 2) {
                    ret.append(0);
                }
                ret.append(hex);
            }
            return ret.toString();
        }
        return null;
    }

    public static byte[] hexToBytes(char[] input) {
        int length = input.length;
        // An odd character count cannot form whole bytes. Debug builds throw here; otherwise null
        // is returned.
        if ((length & 1) != 0) {
            if (AppHelper.DEBUG) {
                throw new RuntimeException("Odd number of characters.");
            }

            return null;
        }
        byte[] out = new byte[length >> 1];
        int charIndex = 0;
        int byteIndex = 0;

        try {
            while (charIndex < length) {
                // The first character of each pair is the high nibble. For example, "3f" gives (3
                // << 4) | 15 = 63.
                int value = hexDigitValue(input[charIndex], charIndex) << 4;
                charIndex++;
                value = value | hexDigitValue(input[charIndex], charIndex);
                charIndex++;
                out[byteIndex] = (byte) (value & 255);
                byteIndex++;
            }
        } catch (RuntimeException e) {
            if (AppHelper.DEBUG) {
                e.printStackTrace();
            }

            return null;
        }

        return out;
    }

    static {
        LoaderHolder.placeholder = new NovelActPlaceholder();
    }
}
