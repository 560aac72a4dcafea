package com.bytedance.sdk.commonsdk.biz.proguard.pagertab;

import android.content.res.ColorStateList;

/**
 * One tab of a pager tab bar: its title and how it is drawn (text size and colors, bold when
 * selected, background), with an optional badge text or new-content dot.
 */
public class PagerTabItem {

    public String title;
    public int textSize;
    public boolean boldWhenSelected;
    public ColorStateList textColorStateList;
    public int unselectedColor;
    public int selectedColor;
    public int itemBackgroundRes;
    public String badgeText;
    public boolean showNewDot;
    /** The tab's id, which the tab's web page is told as the selected tab; null when it has none. */
    public String tabId;

    public PagerTabItem() {
    }

    public PagerTabItem(String title) {
        this.title = title;
    }
}
