package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.text.TextUtils;

import app.reader.model.ChapterItem;

/**
 * What the footer of the paged reader shows about the page on screen: its chapter's title (drawn
 * centred at the footer's bottom) and whether the page's reading progress is valid.
 */
public class PageInfo {
    private String title;
    private boolean progressValid;

    /** Takes the title of the page's chapter (its chapter name, else its title). */
    public void update(ChapterItem page) {
        this.title = page == null ? null
                : !TextUtils.isEmpty(page.chapterName) ? page.chapterName : page.title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isProgressValid() {
        return progressValid;
    }

    public void setProgressValid(boolean progressValid) {
        this.progressValid = progressValid;
    }
}
