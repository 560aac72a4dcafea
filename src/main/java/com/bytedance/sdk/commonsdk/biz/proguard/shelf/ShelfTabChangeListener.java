/*
 * Keeps the checked state of the shelf tab strip in step with the selected tab. On each change it
 * walks every tab view and checks and colours the NovelShelfTabItemView whose tag equals the new
 * id. It also records that tab's index in TabPageManager and forwards the tag to the owner's tab
 * handler. It then unchecks the tab matching the previous channelId, and finally stores the new id
 * as channelId, which the next change depends on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHomeTabHandler;

public class ShelfTabChangeListener implements TabHost.OnTabChangeListener {
    public final ShelfTabPage owner;
    public final HomeFragmentTabHost tabHost;

    public ShelfTabChangeListener(ShelfTabPage shelfTabPage, HomeFragmentTabHost homeFragmentTabHost) {
        this.owner = shelfTabPage;
        this.tabHost = homeFragmentTabHost;
    }

    @Override // android.widget.TabHost.OnTabChangeListener
    public void onTabChanged(String tabId) {
        // Views that are not NovelShelfTabItemView are skipped, but they still count toward the
        // index i stored as currentIndex.
        int tabCount = this.tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View childTabViewAt = this.tabHost.getTabWidget().getChildTabViewAt(i);
            if (childTabViewAt instanceof NovelShelfTabItemView) {
                String tag = (String) childTabViewAt.getTag();
                // tabId is the receiver of equals, so a null tag simply fails the match.
                if (tabId.equals(tag)) {
                    NovelShelfTabItemView novelShelfTabItemView = (NovelShelfTabItemView) childTabViewAt;
                    novelShelfTabItemView.setChecked(true);
                    novelShelfTabItemView.applyTextColor(true);
                    // currentIndex is the child position in the tab widget; for example, the third
                    // tab gives 2.
                    TabPageManager.getInstance().currentIndex = i;
                    NovelHomeTabHandler tabHandler = this.owner.tabHelper;
                    // The handler is optional; with none set, only the visual state and the index
                    // change.
                    if (tabHandler != null) {
                        tabHandler.handleTabClick(tag);
                    }
                }
                // Uncheck the previously selected tab
                if (this.owner.channelId.equals(tag) && !this.owner.channelId.equals(tabId)) {
                    // Reselecting the current tab leaves it checked, because this branch also
                    // requires channelId to differ from tabId.
                    NovelShelfTabItemView novelShelfTabItemView2 = (NovelShelfTabItemView) childTabViewAt;
                    novelShelfTabItemView2.setChecked(false);
                    novelShelfTabItemView2.applyTextColor(false);
                }
            }
        }
        // This must run after the loop, since the loop used the old value to find the tab to
        // uncheck.
        this.owner.channelId = tabId;
    }
}
