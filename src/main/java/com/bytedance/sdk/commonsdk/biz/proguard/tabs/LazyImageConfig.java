package com.bytedance.sdk.commonsdk.biz.proguard.tabs;

import android.graphics.drawable.Drawable;

/**
 * One tab of a tab bar: its title, whether it is checked, and its text colours and images. With
 * useCustomTextColor the configured day/night colours and drawables apply; otherwise the colour
 * and drawable resources do.
 */
public class LazyImageConfig {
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
