/*
 * Runnable that always stops auto-scrolling. Only when the stop came from the user does it pause
 * scrolling, reset the scroll offset to one step, hide the reader menu and call the reader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 停止自动滚动并隐藏菜单的任务
 */
public final class ScrollStopRunnable implements Runnable {
    public final boolean userStopped;
    public final FBReader reader;

    public ScrollStopRunnable(boolean userStopped, FBReader reader) {
        this.userStopped = userStopped;
        this.reader = reader;
    }

    @Override
    public void run() {
        // Runs first whatever userStopped is, so a system stop only halts scrolling and leaves the
        // pause flag, offset and menu unchanged.
        AutoScrollHelper.startAutoScroll(false);
        if (userStopped) {
            AutoScrollHelper.scrollPaused = true;
            // In the scrolling list the offset is reset on the helper. Otherwise it is reset on the
            // animation, if one exists.
            if (AppContextHolder.isListMode()) {
                AutoScrollHelper.scrollOffset = AutoScrollHelper.scrollStep;
            } else {
                PageTurnAnimation animation = AutoScrollHelper.scrollState;
                if (animation != null) {
                    animation.setScrollOffset(AutoScrollHelper.scrollStep);
                }
            }
            // The menu controller may be absent, for example before a menu exists, so hiding is
            // skipped then.
            ReaderMenuController menu = ReaderHelper.getMenuController();
            if (menu != null) {
                menu.hideMenu();
            }
            if (reader != null) {
                reader.UMcc5ƀUMcc5ӈƀ();
            }
        }
    }
}
