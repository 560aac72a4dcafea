/*
 * Reads an application's storage directories, package name and version from a ContextWrapper. By
 * default that context is the initial application, looked up by reflection. Getters fall back to
 * an empty string when the context is null, but getMountedExternalDir returns null when external
 * storage is not mounted. fillParams collects these values into a ContextBase under the keys that
 * isKnownKey matches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo;

import android.annotation.TargetApi;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.bytedance.sdk.commonsdk.biz.proguard.TabSwitchListener.ContextBase;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppEnvironment {
    private ContextWrapper context;

    public AppEnvironment() {
        // If the reflective lookup fails, the context stays null and the getters return empty
        // strings.
        this(AppEnvironment.getContext());
    }

    public AppEnvironment(ContextWrapper context) {
        this.context = context;
    }

    private String toPath(File f) {
        return f != null ? f.getAbsolutePath() : "";
    }

    protected static ContextWrapper getContext() {
        try {
            // AppGlobals is a hidden framework class, so it is reached by name, and any caught
            // reflection failure yields null.
            Class<?> activityThreadClass = Class.forName("android.app.AppGlobals");
            Method method = activityThreadClass.getDeclaredMethod("getInitialApplication");
            // The class object is passed as the receiver, which invoke ignores for a static
            // method.
            return (ContextWrapper) method.invoke(activityThreadClass);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Matches by substring, so a key such as "MY_DATA_DIR_X" also counts, and a null key throws
     * NullPointerException.
     */
    public static boolean isKnownKey(String key) {
        return key.contains("DATA_DIR") ||
                key.contains("EXT_DIR") ||
                key.contains("PACKAGE_NAME") ||
                key.contains("VERSION_CODE") ||
                key.contains("VERSION_NAME");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public String getNoBackupDir() {
        return context != null ? toPath(context.getNoBackupFilesDir()) : "";
    }

    public void fillParams(ContextBase p) {
        p.put("DATA_DIR", getFilesDir());
        // EXT_DIR is added only when storage is mounted, because getMountedExternalDir returns
        // null otherwise.
        String ext = getMountedExternalDir();
        if (ext != null) {
            p.put("EXT_DIR", ext);
        }
        p.put("PACKAGE_NAME", getPackageName());
        p.put("VERSION_CODE", getVersionCode());
        p.put("VERSION_NAME", getVersionName());
    }

    public String getCacheDir() {
        return context != null ? toPath(context.getCacheDir()) : "";
    }

    public String getDatabaseDir() {
        // Takes the parent of the path for the placeholder name "x"; for example,
        // ".../databases/x" gives ".../databases".
        return context != null && context.getDatabasePath("x") != null
                ? context.getDatabasePath("x").getParent() : "";
    }

    public String getVersionCode() {
        String result = "";
        if (context != null) {
            try {
                // Appending the int versionCode to the empty string turns it into text, so 42
                // becomes "42". A missing package leaves it empty.
                result += context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public String getExternalStorageDir() {
        // From API level 29, the app-specific external files directory is returned instead of the
        // shared storage root.
        if (Build.VERSION.SDK_INT >= 29) {
            return this.getExternalFilesDir();
        }
        return toPath(Environment.getExternalStorageDirectory());
    }

    public String getFilesDir() {
        return context != null ? toPath(context.getFilesDir()) : "";
    }

    public String getVersionName() {
        String version = "";
        if (context != null) {
            try {
                version = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
        }
        // The package info may carry a null versionName, which is mapped to an empty string.
        return version != null ? version : "";
    }

    public String getExternalCacheDir() {
        return context != null ? toPath(context.getExternalCacheDir()) : "";
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public String getExternalFilesDir() {
        return context != null ? toPath(context.getExternalFilesDir(null)) : "";
    }

    public String getDatabasePath(String dbName) {
        return context != null ? toPath(context.getDatabasePath(dbName)) : "";
    }

    public String getMountedExternalDir() {
        String state = Environment.getExternalStorageState();
        // Read-write and read-only mounts both count as mounted; any other state gives null.
        if (!Environment.MEDIA_MOUNTED.equals(state) &&
                !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return null;
        }
        return getExternalStorageDir();
    }

    public String getPackageName() {
        return this.context != null ? this.context.getPackageName() : "";
    }
}
