/*
 * Dispatches reader menu clicks by numeric id to the host controller, its presenter's named
 * actions, the shared ReaderState singleton and reporting calls. Most cases look up a BaseAction
 * by string key in readerHost.readerPresenter.actions and run it only when it is present and
 * executable. Cache resets, menu refreshes and logging still run when the action is skipped.
 * Orientation and settings items send EVENT_CLICK_MENU_ITEM through the host's optional
 * EventDispatcher, and the auto-flip item posts AutoFlipRunnable to the main thread. After the
 * switch, ids 15 to 19 trigger a relayout through the host.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.ShiftPageAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.model.ChapterItem;
import reader.data.page.content.item.ItemType;

/**
 * 阅读器菜单点击处理器
 * 
 * 职责：
 * - 处理所有菜单项的点击事件
 * - 包括 Action 调用、事件上报、状态变更
 */
public class ReaderMenuClickHandler implements BMenuView.OnMenuItemClickListener {
    
    /**
     * Controller read by every case: it supplies the presenter's action map, the event dispatcher,
     * the orientation, font and line-space hooks, and the autoFlipRunning flag.
     */
    public final ReaderMenuController readerHost;
    
    /**
     * Stores the host as given, and every click reads from it.
     */
    public ReaderMenuClickHandler(ReaderMenuController host) {
        this.readerHost = host;
    }
    
    /**
     * Ids without a case, such as 10 and 11, fall to default and do nothing. They lie outside 15
     * to 19, so no relayout follows either.
     */
    @Override
    public void onMenuItemClick(int menuItemId) {
        // Reused across cases, and each case checks it for null before use.
        BaseAction action;
        switch (menuItemId) {
            case 1:
                action = readerHost.readerPresenter.actions.get("increaseBrightness");
                // A missing key, or an action whose canExecute is false, is skipped silently. Ids
                // 1 and 2 then do nothing else, with no cache reset or logging.
                if (action != null && action.canExecute()) {
                    action.execute(new Object[0]);
                }
                break;

            case 2:
                action = readerHost.readerPresenter.actions.get("decreaseBrightness");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[0]);
                }
                break;

            case 3:
                // Background presets pass true as their single argument. Ids 3 to 8 differ in the
                // key, in the id passed to reportBackgroundColor, and in where the cache reset
                // falls.
                action = readerHost.readerPresenter.actions.get("simple");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                // For this id the cache is reset after the action runs, while ids 4 to 8 reset it
                // before the lookup.
                ReaderState.getInstance().resetCache();
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                // The menu id itself is reported as the color value, so id 3 reports 3 and id 8
                // reports 8.
                MenuOwner.reportBackgroundColor(3);
                break;

            case 4:
                ReaderState.getInstance().resetCache();
                action = readerHost.readerPresenter.actions.get("eye_friendly");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                MenuOwner.reportBackgroundColor(4);
                break;

            case 5:
                ReaderState.getInstance().resetCache();
                action = readerHost.readerPresenter.actions.get("parchment");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                MenuOwner.reportBackgroundColor(5);
                break;

            case 6:
                ReaderState.getInstance().resetCache();
                action = readerHost.readerPresenter.actions.get("memory");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                MenuOwner.reportBackgroundColor(6);
                break;

            case 7:
                ReaderState.getInstance().resetCache();
                action = readerHost.readerPresenter.actions.get("darkyellow");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                MenuOwner.reportBackgroundColor(7);
                break;

            case 8:
                ReaderState.getInstance().resetCache();
                action = readerHost.readerPresenter.actions.get("gray");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[]{true});
                }
                readerHost.refreshMenu();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "background_color");
                MenuOwner.reportBackgroundColor(8);
                break;

            case 9: {
                // Orientation is set before the event, so it changes even when no dispatcher is
                // attached.
                readerHost.setScreenOrientation("portrait");
                // Code 6 is shared with the landscape item, id 13. The second element comes from
                // the host's read type.
                String[] args = {"6", readerHost.getReadTypeCode()};
                EventDispatcher dispatcher = readerHost.eventDispatcher;
                if (dispatcher != null) {
                    dispatcher.dispatch(ReaderEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }

            case 12: {
                // The menu is hidden before the preferences action runs.
                readerHost.hideMenu();
                // This case checks readerPresenter for null. When it is null, the tail layout
                // cleanup, the event and the log below still run.
                if (readerHost.readerPresenter != null) {
                    action = readerHost.readerPresenter.actions.get("preferences");
                    if (action != null && action.canExecute()) {
                        action.execute(new Object[0]);
                    }
                }
                ReaderState.getInstance().hideTailLayout();
                ReaderState tailView = ReaderState.getInstance();
                // Both fields are cleared after hiding, so the shared ReaderState instance
                // keeps neither the layout nor its data.
                tailView.container = null;
                tailView.tailContainer = null;
                // Code 7 marks this item in EVENT_CLICK_MENU_ITEM, using the same two-element
                // payload shape as ids 9 and 13.
                String[] args = {"7", readerHost.getReadTypeCode()};
                EventDispatcher dispatcher = readerHost.eventDispatcher;
                if (dispatcher != null) {
                    dispatcher.dispatch(ReaderEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "more_setting");
                break;
            }

            case 13: {
                // Same flow as id 9 with landscape instead of portrait, including the same code 6.
                readerHost.setScreenOrientation("landscape");
                String[] args = {"6", readerHost.getReadTypeCode()};
                EventDispatcher dispatcher = readerHost.eventDispatcher;
                if (dispatcher != null) {
                    dispatcher.dispatch(ReaderEvent.EVENT_CLICK_MENU_ITEM, args);
                }
                break;
            }

            case 14: {
                // Delay is 0 unless a ReaderHelper instance exists and reports frozen. Then the
                // navigation buttons are updated first and AutoFlipRunnable is posted with a delay
                // of 500 instead of 0.
                int delay = 0;
                if (ReaderHelper.isFrozen()) {
                    ReaderHelper.updateNavigationButtons(true);
                    delay = 500;
                }
                // 移除章末评论页并刷新
                AppContextHolder holder = ReaderHelper.getAppContextView();
                if (holder != null) {
                    ShiftPageAdapter adapter = holder.adapter;
                    if (adapter != null) {
                        // Only items of type CHAPTER_END_COMMENT are dropped, and the remaining
                        // pages are redrawn by refreshPages(true).
                        for (ChapterItem item : adapter.displayedPages) {
                            if (item.type == ItemType.CHAPTER_END_COMMENT) {
                                adapter.displayedPages.remove(item);
                            }
                        }
                        adapter.refreshPages(true);
                    }
                }
                // Runs even when the holder or adapter is null, so the delayed start does not
                // depend on the page cleanup; autoFlipRunning stays set until it has run.
                readerHost.autoFlipRunning = true;
                // AutoFlipRunnable receives this handler, and through it the public readerHost
                // field.
                MainThreadPoster.postDelayed(new AutoFlipRunnable(this), delay);
                break;
            }

            case 15:
                // prepareLineSpaceChange runs before the action, and the relayout for ids 15 to 17
                // happens only after the switch.
                readerHost.prepareLineSpaceChange();
                // Ids 15, 16 and 17 map to lineSpaceClose, lineSpaceMiddle and lineSpaceLoose,
                // each run with no arguments.
                action = readerHost.readerPresenter.actions.get("lineSpaceClose");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[0]);
                }
                ReaderState.getInstance().resetCache();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "line_space");
                break;

            case 16:
                readerHost.prepareLineSpaceChange();
                action = readerHost.readerPresenter.actions.get("lineSpaceMiddle");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[0]);
                }
                ReaderState.getInstance().resetCache();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "line_space");
                break;

            case 17:
                readerHost.prepareLineSpaceChange();
                action = readerHost.readerPresenter.actions.get("lineSpaceLoose");
                if (action != null && action.canExecute()) {
                    action.execute(new Object[0]);
                }
                ReaderState.getInstance().resetCache();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "line_space");
                break;

            case 18:
                // Font size goes through the controller's static changeFontSize instead of an
                // action. Id 18 passes false and id 19 passes true, both after
                // prepareFontSizeChange.
                readerHost.prepareFontSizeChange();
                ReaderMenuController.changeFontSize(readerHost, false);
                ReaderState.getInstance().resetCache();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "font_size");
                break;

            case 19:
                readerHost.prepareFontSizeChange();
                ReaderMenuController.changeFontSize(readerHost, true);
                ReaderState.getInstance().resetCache();
                AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "font_size");
                break;

            default:
                break;
        }
        // 行距与字号变化后通知重新排版
        if (menuItemId >= 15 && menuItemId <= 19) {
            // For example, id 16 runs lineSpaceMiddle, resets the cache and logs line_space before
            // reaching here, while id 14 skips this call.
            readerHost.onTextLayoutChanged();
        }
    }
}
