/*
 * Keeps process-wide XUI state in static fields: the Application, a default font path and a lazily
 * computed device theme type. setApplication must run first, which the init provider does; until
 * then getContext, and every method that goes through it, throws. initFont installs a ViewPump
 * interceptor so inflated views get the font, and loadTypeface and getDefaultTypeface load
 * Typefaces from the app's assets. getThemeType classifies the screen once and caches the result,
 * and applyTheme and isTablet build on it.
 */
package com.hz.lib.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hz.lib.xui.logs.XUILog;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPump;

public class XUIManager {

    private static boolean themeInitialized;
    private static int themeType;
    private static Application application;
    private static String fontPath;

    public static void initFont(String path) {
        // A null or empty path is ignored, leaving any earlier font and interceptor in place.
        if (!TextUtils.isEmpty(path)) {
            fontPath = path;
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath(path)
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()))
                    .build());
        }
    }

    @Nullable
    public static Typeface loadTypeface(String fontPath) {
        // An empty argument falls back to the path stored by initFont; if neither is set, null is
        // returned.
        if (TextUtils.isEmpty(fontPath)) {
            fontPath = XUIManager.fontPath;
        }
        if (!TextUtils.isEmpty(fontPath)) {
            return TypefaceUtils.load(XUIManager.getContext().getAssets(), fontPath);
        }
        return null;
    }

    public static int getThemeType() {
        if (themeInitialized) {
            return themeType;
        } else {
            // Computed only on the first call, so a later configuration change does not alter the
            // cached value.
            themeType = computeThemeType(getContext());
            themeInitialized = true;
            return themeType;
        }
    }

    public static Context getContext(){
        checkInit();
        return application;
    }

    @Nullable
    public static Typeface getDefaultTypeface(){
        if (!TextUtils.isEmpty(fontPath)) {
            return TypefaceUtils.load(XUIManager.getContext().getAssets(), fontPath);
        }
        return null;
    }

    public static void applyTheme(Activity activity) {
        int themeType = getThemeType();
        if (themeType == XUIConstants.ThemeType.PHONE) {
            activity.setTheme(R.style.XUITheme_Phone);
        } else if (themeType == XUIConstants.ThemeType.TABLET_SMALL) {
            activity.setTheme(R.style.XUITheme_Tablet_Small);
        } else {
            // Any value other than PHONE or TABLET_SMALL gets the big-tablet theme.
            activity.setTheme(R.style.XUITheme_Tablet_Big);
        }
    }

    private static void checkInit(){
        if (application==null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 XUI.init() 初始化！");
        }
    }

    public static boolean isTablet() {
        return getThemeType() == XUIConstants.ThemeType.TABLET_SMALL || getThemeType() == XUIConstants.ThemeType.TABLET_BIG;
    }

    public static void setDebugMode(boolean enable) {
        XUILog.setDebugMode(enable);
    }

    public static String getFontPath() {
        return fontPath;
    }

    public static void setApplication(Application application){
        XUIManager.application = application;
    }

    private static int computeThemeType(Context context) {
        // Masks the size bits of screenLayout (small 1, normal 2, large 3, xlarge 4); e.g. a large
        // screen yields 3 and so TABLET_SMALL, while undefined (0) counts as PHONE.
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout & 15;
        if (screenLayoutSize < 3) {
            return XUIConstants.ThemeType.PHONE;
        } else {
            return screenLayoutSize < 4 ? XUIConstants.ThemeType.TABLET_SMALL : XUIConstants.ThemeType.TABLET_BIG;
        }
    }

    public static void setLogTag(String tag) {
        XUILog.setLogTag(tag);
    }
}
