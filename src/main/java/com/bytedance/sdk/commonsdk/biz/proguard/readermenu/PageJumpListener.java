/*
 * Maps a clicked menu position to a PageResult in the controller's list, passes it to the
 * controller's jump callback, and then closes the menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$2;

public class PageJumpListener implements BMenuView.OnItemClickListener {
    public final ReaderMenuController controller;

    public PageJumpListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(int position) {
        List<PageResult> pageResults = controller.pageResults;
        // The bounds check rejects positions such as -1 or size(), and a null list, so no lookup
        // can throw.
        if (pageResults != null &&
                position >= 0 && position < pageResults.size()) {

            // Without a callback no jump happens, although the menu still closes.
            if (controller.pageJumpCallback != null) {
                PageResult target = controller.pageResults.get(position);
                ((ZLAndroidWidget$2) controller.pageJumpCallback).a0BA9sāa0BA9sতā(target);
            }
        }
        // Runs on every click, including out-of-range positions and a missing callback.
        controller.hideMenu();
    }
}
