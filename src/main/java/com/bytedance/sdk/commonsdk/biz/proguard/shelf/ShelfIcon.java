/*
 * Holds one shelf menu entry's context, action, name, badge count and its selected and visible
 * flags, together with its icon. The icon is loaded from a resource id on the first getDrawable
 * call, night-filtered and cached; setResId clears the cache so that the next call loads the new
 * resource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

import novel.base.ui.shelf.menu.popup.ShelfMenuAction;

public class ShelfIcon {
    public int badgeCount;
    public Context context;
    public ShelfMenuAction item;
    public String iconName;
    public int resId = 0;
    public boolean selected;
    public boolean visible = true;
    public Drawable cachedDrawable;

    public ShelfIcon(Context context, ShelfMenuAction item, String iconName, int badgeCount) {
        this.context = context;
        this.item = item;
        this.iconName = iconName;
        this.badgeCount = badgeCount;
    }

    public Drawable getDrawable() {
        Drawable drawable = this.cachedDrawable;
        if (drawable != null) {
            return drawable;
        }
        // resId is reset to 0 after loading, so a null return means there is neither a cached
        // drawable nor a pending resource.
        if (this.resId != 0) {
            // Load lazily once, then keep the tinted drawable instead of the resource id
            Drawable drawable2 = this.context.getResources().getDrawable(this.resId);
            this.resId = 0;
            this.cachedDrawable = drawable2;
            NovelAdUtils.applyNightFilter(drawable2);
            return drawable2;
        }
        return null;
    }

    public void setResId(int i) {
        // Dropping the cache first is what makes getDrawable load the new id instead of returning
        // the old drawable.
        this.cachedDrawable = null;
        this.resId = i;
    }
}
