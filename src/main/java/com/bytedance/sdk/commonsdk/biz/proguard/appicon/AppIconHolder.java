/*
 * Keeps one process-wide icon Drawable and IconHelper behind a lazily built singleton, and its
 * setters return the holder so calls can be chained.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appicon;

import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.helper.IconHelper;
import com.hz.lib.xutil.app.AppUtils;

public class AppIconHolder {
    
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AppIconHolder instance;
    
    private IconHelper helper = new IconHelper();
    
    /**
     * Read from AppUtils once, when the single instance is built; after that it changes only
     * through setIcon.
     */
    private Drawable icon = AppUtils.getAppIcon();
    
    private AppIconHolder() {
    
    }
    
    
    public static AppIconHolder getInstance() {
        if (instance == null) {
            synchronized (AppIconHolder.class) {
                if (instance == null) {
                    instance = new AppIconHolder();
                }
            }
        }
        return instance;
    }
    
    public IconHelper getHelper() {
        return helper;
    }
    
    public AppIconHolder setHelper(IconHelper helper) {
        this.helper = helper;
        return this;
    }
    
    public AppIconHolder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }
    
    public Drawable getIcon() {
        return icon;
    }
}
