/*
 * Static helpers for web views. They replace scrollbar thumb drawables on older Android through
 * reflection, set third-party cookie acceptance, and return the base context behind a
 * MutableContextWrapper. Nothing is shared between them except the debug flag, which only decides
 * whether reflection failures are printed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class WebViewHelper {
    /**
     * Read once from AppHelper when the class loads.
     */
    public static final boolean DEBUG = AppHelper.debugMode;

    // Swaps the scrollbar thumb drawables through reflection on View's hidden scroll cache.
    public static void setScrollbarThumbs(View view, int verticalScrollbarThumbImg, int horizontalScrollbarThumbImg) {
        if (view == null) {
            return;
        }
        try {
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            Object scrollCacheObject = scrollCacheField.get(view);
            Field scrollBarField = scrollCacheObject.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBarObject = scrollBarField.get(scrollCacheObject);
            Method verticalScrollbarThumbMethod = scrollBarObject.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            verticalScrollbarThumbMethod.setAccessible(true);
            verticalScrollbarThumbMethod.invoke(scrollBarObject, view.getContext().getDrawable(verticalScrollbarThumbImg));

            Method horizontalScrollbarThumbMethod = scrollBarObject.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            horizontalScrollbarThumbMethod.setAccessible(true);
            horizontalScrollbarThumbMethod.invoke(scrollBarObject, view.getContext().getDrawable(horizontalScrollbarThumbImg));
        } catch (Throwable t) {
            if (DEBUG)
                t.printStackTrace();
        }
    }

    /**
     * A null web view is ignored; otherwise the setting applies to that view through the shared
     * CookieManager.
     */
    public static void setAcceptThirdPartyCookies2(WebView webView, boolean accept) {
        if (webView == null) {
            return;
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }

    /**
     * Always reports false.
     */
    public static boolean isSupported() {
        return false;
    }

    public static void init() {
    }

    /**
     * Runs only on API 26 and below; later versions return without changes.
     */
    public static void applyScrollbarFix(BdSailorWebView view) {
        if (Build.VERSION.SDK_INT > 26)
            return;
        setScrollbarThumbs(view, R.drawable.common_scrollbar_vertical, R.drawable.common_scrollbar_horizontal);
    }

    /**
     * The web view must be non-null. A MutableContextWrapper is unwrapped one level to its base
     * context, and any other context is returned as is.
     */
    public static Context unwrapContext(BdSailorWebView webView) {
        Context context = webView.getContext();
        return context instanceof MutableContextWrapper ? ((MutableContextWrapper) context).getBaseContext() : context;
    }

}
