/*
 * Responds to a click in the shelf's "more" popup menu by switching on the action's ordinal. The
 * actions are entering edit mode, switching to grid or list layout through the stored shelf-mode
 * preference, adding a desktop shortcut, creating a group, or opening read history. Each branch
 * posts events or reports click statistics along with the page source. After any action, including
 * an unmatched ordinal, the popup menu is repopulated from its current items.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponent;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentDefault;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.novel.shelf2.ShelfMenuHelper;

public class ShelfMoreMenuHandler implements FreeInfoListener {
    public final ShelfMenuHelper menuHelper;

    public ShelfMoreMenuHandler(ShelfMenuHelper shelfMenuHelper) {
        this.menuHelper = shelfMenuHelper;
    }

    @Override
    public void onFreeInfo(ShelfIcon shelfIcon) {
        // Dispatch depends on the declaration order of ShelfMenuAction, so reordering its
        // constants changes which action runs. Ordinals outside 0 to 5 do nothing here but still
        // reach the repopulate call.
        switch (shelfIcon.item.ordinal()) {
            case 0:
                ShelfTracker.INSTANCE.onMenuClick();
                // Edit mode posts SdkComponentDefault, while both layout switches post
                // SdkComponent only after writing the mode.
                NovelUtils.postEvent(new SdkComponentDefault());
                NovelStatistics.reportShelfEvent("click", "edit");
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "shelf_edit", null, null, null);
                break;
            case 1:
                ShelfTracker.INSTANCE.onMenuClick();
                // Mode 1 is grid (reported as "sudoku") and mode 2 is list. Only the grid branch
                // sets the grid-used flag, and switching to list does not clear it.
                SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putInt("key_book_shelf_mode", 1);
                SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putBoolean("key_book_shelf_grid_mode_used", true);
                NovelUtils.postEvent(new SdkComponent());
                NovelStatistics.reportShelfEvent("click", "sudoku");
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "sudoku", null, null, null);
                break;
            case 2:
                ShelfTracker.INSTANCE.onMenuClick();
                SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putInt("key_book_shelf_mode", 2);
                NovelUtils.postEvent(new SdkComponent());
                NovelStatistics.reportShelfEvent("click", "list");
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "list", null, null, null);
                break;
            case 3:
                // Adding to the desktop is the only action that skips both onMenuClick and
                // NovelStatistics.
                NovelAdUtils.addShortcutToDesktop(this.menuHelper.context);
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "addtohome", null, null, null);
                break;
            case 4:
                ShelfTracker.INSTANCE.onMenuClick();
                AdUtils.createGroup(this.menuHelper.context, 0);
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "new_group", null, null, null);
                break;
            case 5:
                ShelfTracker.INSTANCE.onMenuClick();
                NovelUtility.openReadHistory(this.menuHelper.context);
                NovelUtils.reportEvent(NovelHomeActivity.pageSource, "click", "shelf_more", "history", null, null, null);
                break;
        }
        // Every branch falls through to this call, so the menu is rebuilt from its own item list
        // after each click.
        this.menuHelper.popupMenu.populateItems(this.menuHelper.popupMenu.items);
    }
}
