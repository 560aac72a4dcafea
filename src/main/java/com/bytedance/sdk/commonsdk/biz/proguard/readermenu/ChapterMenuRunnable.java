/*
 * When run, applies notch styling and pay styling to the change-chapter menu, fetching each helper
 * through a static accessor on the menu view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class ChapterMenuRunnable implements Runnable {
    public final ChangeChapterMenuView menuView;

    public ChapterMenuRunnable(ChangeChapterMenuView view) {
        this.menuView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each helper is fetched twice and may be null. A missing helper only skips its own step,
        // so either styling can apply without the other.
        if (ChangeChapterMenuView.getNotchHelper(this.menuView) != null) {
            ChangeChapterMenuView.getNotchHelper(this.menuView).applyNotch(this.menuView.getContext());
        }
        if (ChangeChapterMenuView.getPayHelper(this.menuView) != null) {
            ChangeChapterMenuView.getPayHelper(this.menuView).applyPayStyle(this.menuView.getContext());
        }
    }
}
