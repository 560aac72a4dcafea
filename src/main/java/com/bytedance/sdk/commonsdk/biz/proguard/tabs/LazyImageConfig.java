package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.view.View;

import android.graphics.drawable.Drawable;

/**
 * One tab of a tab bar: its title, whether it is checked, and its text colours and images. With
 * useCustomTextColor the configured day/night colours and drawables apply; otherwise the colour
 * and drawable resources do.
 */
public class LazyImageConfig {
    /** The tab's tag in the tab host. */
    public String tag;
    /** The fragment the tab shows; null for a tab that only runs clickListener. */
    public Class fragmentClass;
    public View.OnClickListener clickListener;
    public String title;
    public boolean checked;
    public boolean useCustomTextColor;
    public int checkedDayColor;
    public int checkedNightColor;
    public int normalDayColor;
    public int normalNightColor;
    public int checkedResColor;
    public int normalResColor;
    public int checkedRes;
    public int uncheckedRes;
    public Drawable checkedDayDrawable;
    public Drawable checkedNightDrawable;
    public Drawable uncheckedDayDrawable;
    public Drawable uncheckedNightDrawable;
}
