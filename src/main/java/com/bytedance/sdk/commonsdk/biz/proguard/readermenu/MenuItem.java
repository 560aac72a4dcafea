/*
 * Plain mutable holder for one menu entry's context, label (resource id and text), optional icons
 * and display flags, filled by one of three constructors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuItem {
    public Context context;
    public int textRes;
    public CharSequence text;
    public Drawable icon;
    public Drawable selectedIcon;
    /**
     * Defaults to true whichever constructor runs, because none of them sets it.
     */
    public boolean checked = true;
    /**
     * Keeps 0 unless the position-and-state constructor is used; that constructor, like the
     * text-only one, leaves both icons null.
     */
    public int position = 0;
    public int state = 0;

    public MenuItem(Context context, int textRes, CharSequence text, Drawable icon, Drawable selectedIcon) {
        this.context = context;
        this.textRes = textRes;
        this.text = text;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public MenuItem(Context context, int textRes, CharSequence text) {
        this.context = context;
        this.textRes = textRes;
        this.text = text;
    }

    public MenuItem(Context context, int textRes, CharSequence text, int position, int state) {
        this.context = context;
        this.textRes = textRes;
        this.text = text;
        this.position = position;
        this.state = state;
    }

}
