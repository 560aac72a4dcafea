/*
 * Toolbar click listener for the detail activity: when the clicked wrapper's bar item has id 9, it
 * dismisses the menu and hands the activity the share script of the bridge's marker. A missing bar
 * item counts as id 0, so nothing happens for it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ViewWrapper;

public class NovelDetailViewListener implements Marker2 {
    public final DiscoveryNovelDetailActivity activity;

    public NovelDetailViewListener(DiscoveryNovelDetailActivity activity2) {
        this.activity = activity2;
    }

    public boolean onViewClick(View v, ViewWrapper wrapper) {
        BarItem barItem = wrapper.mBarItem;
        if ((barItem != null ? barItem.id : 0) == 9) {
            this.activity.dismissMenu();
            NovelMarker marker = AppHelper.createBridge().marker;
            // A null marker sets a null script; a non-null marker must be a BoxSchemeHandler or
            // the cast fails.
            this.activity.setBoxShareScript(marker != null ? ((BoxSchemeHandler) marker).getBoxShareScript() : null);
        }
        // Always false, including after handling item 9.
        return false;
    }
}
