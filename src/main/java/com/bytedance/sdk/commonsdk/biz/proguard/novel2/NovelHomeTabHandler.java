/*
 * Reacts to a tab selection on the novel home screen by reshaping the top bar and status bar of
 * the given NovelHomeActivity, and for most tabs by logging a click event. Each case sets the
 * bar's visibility first, then changes its title, menu and divider only when the activity has a
 * top bar. Only the shelf tab switches fragment here. The shelf clears the bar menu, and the
 * store-style tabs put the activity's menu back. Apart from the activity it acts on, the handler
 * holds no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import novel.base.core.ui.Position;

public class NovelHomeTabHandler {
    /** @noinspection unused*/
    public void handleTabClick(String selectedTabId) {
        // Tab ids are matched as exact strings. An id outside the six cases does nothing, and a
        // null id throws NullPointerException from the String switch.
        switch (selectedTabId) {
            case "shelf":// 书架
                activity.setTopBarShown(true);
                activity.switchFragment(NovelHomeActivity.getShelfFragment(activity), false);
                // Every bar change is guarded because the activity may have no top bar; the
                // visibility call before the guard is not.
                if (NovelHomeActivity.getTopBar(activity) != null) {
                    // The title is stored on the activity first and then read back, so later reads
                    // of the stored title return the shelf title.
                    NovelHomeActivity.setTopBarTitle(activity, "书架");
                    NovelHomeActivity.getTopBar(activity).setTitle(NovelHomeActivity.getTopBarTitle(activity));
                    // The shelf's bar drops the search entry the store tabs put there.
                    NovelHomeActivity.getTopBar(activity).setMenu(null);
                    Position position = Position.TOP;
                    NovelHomeActivity.getTopBar(activity).setDividerVisibility(8);
                }
                // Every event passes "shelf" as the third argument, and the fourth differs per
                // tab, for example "selected" for the recom tab.
                NovelUtils.reportEvent(NovelHomeActivity.UBC_SOURCE, "click", "shelf", "shelf", null, null, null);
                activity.refreshShelf();
                NovelHomeActivity.onShelfShown(activity);
                break;
            // Unlike the other tabs, vip logs no click event and keeps whatever title the previous
            // tab stored.
            case "vip":// 会员
                activity.setTopBarShown(true);
                // The shelf case sets neither the status bar colour nor the bar background, so
                // after switching from this tab they stay as set here.
                activity.setStatusBarColor(NovelAdUtils.getColor(R.color.GC86));
                activity.setTopBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTopBar(activity) != null) {
                    NovelHomeActivity.getTopBar(activity).setMenu(NovelHomeActivity.getTopBarMenu(activity));
                    Position position = Position.TOP;
                    NovelHomeActivity.getTopBar(activity).setDividerVisibility(8);
                }
                break;
            case "free":// 免费
                activity.setTopBarShown(true);
                activity.setStatusBarColor(NovelAdUtils.getColor(R.color.GC86));
                activity.setTopBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTopBar(activity) != null) {
                    NovelHomeActivity.getTopBar(activity).setMenu(NovelHomeActivity.getTopBarMenu(activity));
                    Position position = Position.TOP;
                    NovelHomeActivity.getTopBar(activity).setDividerVisibility(8);
                }
                NovelUtils.reportEvent(NovelHomeActivity.UBC_SOURCE, "click", "shelf", "free", null, null, null);
                break;
            case "recom":// 推荐
                activity.setTopBarShown(true);
                activity.setStatusBarColor(NovelAdUtils.getColor(R.color.GC86));
                activity.setTopBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTopBar(activity) != null) {
                    NovelHomeActivity.getTopBar(activity).setMenu(NovelHomeActivity.getTopBarMenu(activity));
                    Position position = Position.TOP;
                    NovelHomeActivity.getTopBar(activity).setDividerVisibility(8);
                }
                NovelUtils.reportEvent(NovelHomeActivity.UBC_SOURCE, "click", "shelf", "selected", null, null, null);
                break;
            case "book_store":// 书城
                activity.setTopBarShown(true);
                activity.setStatusBarColor(NovelAdUtils.getColor(R.color.GC86));
                activity.setTopBarBackground(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTopBar(activity) != null) {
                    // Only this tab and the shelf set a title. Free, recom and vip keep whichever
                    // title was last stored.
                    NovelHomeActivity.setTopBarTitle(activity, "免费书城");
                    NovelHomeActivity.getTopBar(activity).setTitle(NovelHomeActivity.getTopBarTitle(activity));
                    NovelHomeActivity.getTopBar(activity).setMenu(NovelHomeActivity.getTopBarMenu(activity));
                    Position position = Position.TOP;
                    NovelHomeActivity.getTopBar(activity).setDividerVisibility(8);
                }
                NovelUtils.reportEvent(NovelHomeActivity.UBC_SOURCE, "click", "shelf", "book_store", null, null, null);
                break;
            case "person":// 我的
                // The personal tab hides the bar and never touches its title or menu. The page
                // itself is opened through the activity after the event is logged.
                activity.setTopBarShown(false);
                activity.setStatusBarColor(NovelAdUtils.getColor(R.color.GC86));
                activity.setTopBarBackground(R.color.novel_color_transparent);
                NovelUtils.reportEvent(NovelHomeActivity.UBC_SOURCE, "click", "shelf", "novel_personal", null, null, null);
                NovelHomeActivity.openPersonalPage(activity);
                break;
            default:
                break;
        }
    }

    public final NovelHomeActivity activity;

    public NovelHomeTabHandler(NovelHomeActivity activity) {
        this.activity = activity;
    }
}
