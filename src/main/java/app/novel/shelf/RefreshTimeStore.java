/*
 * Keeps the time of the last bookshelf refresh in the default shared preferences. getInstance
 * lazily creates one instance with double-checked locking, its constructor fills the static
 * preferences field, and recordRefreshTime writes the current time under REFRESH_TIME_KEY.
 */
package app.novel.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * 记录一次刷新时间
 */
public final class RefreshTimeStore {
    public static String REFRESH_TIME_KEY;
    /**
     * Volatile, so a thread that skips the lock sees a fully built instance.
     */
    public static volatile RefreshTimeStore instance;
    public Context mContext;
    public static SharedPreferences mPrefs;
    public static SharedPreferences.Editor mEditor;

    static {
        boolean debug = AppHelper.debugMode;
        REFRESH_TIME_KEY = "key_refresh_novel_bookshelf_time";
    }

    /**
     * 单例式通过传入context获取刷新时间记录
     */
    public static RefreshTimeStore getInstance(Context ctx) {
        // The context is used only on the first call.
        if (instance == null) {
            synchronized (RefreshTimeStore.class) {
                if (instance == null) {
                    instance = new RefreshTimeStore(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * 记录本次刷新时间
     */
    public void recordRefreshTime() {
        long time = System.currentTimeMillis();
        // apply updates memory at once and writes to disk in the background.
        mEditor = mPrefs.edit();
        mEditor.putLong(REFRESH_TIME_KEY, time);
        mEditor.apply();
    }

    public RefreshTimeStore(Context ctx) {
        this.mContext = ctx.getApplicationContext();
        // Static, so every new instance replaces the preferences object recordRefreshTime uses.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this.mContext);
    }
}
