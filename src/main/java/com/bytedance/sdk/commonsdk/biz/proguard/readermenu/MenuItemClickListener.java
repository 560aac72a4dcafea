/*
 * Maps reader-menu item codes to actions on the shared ReaderMenuController. Code -1 runs the
 * presenter's exit action, several codes open a sub-menu panel, 2 toggles day/night, 8 starts
 * read-aloud, and 9 and 10 move to the previous or next paragraph. Most branches also dispatch
 * EVENT_CLICK_MENU_ITEM, carrying the code as text plus the read type code, and log statistics.
 * Codes not listed, such as 6, do nothing. Every piece of state read or written, like
 * lastClickTime, lives on the controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import java.util.Iterator;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.controller.ReaderPresenter;

import app.reader.model.ChapterItem;
import reader.data.page.content.item.ItemType;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

public class MenuItemClickListener implements BMenuView.OnMenuItemClickListener {
    public final ReaderMenuController readerView;

    @Override
    public void onMenuItemClick(int state) {
        // Declared outside the switch so cases 9 and 10 can break to the shared tail after it.
        // Every other path returns, so that tail only runs with a non-null bridge.
        AdBridge novelBridge2;
        switch (state) {
            case -1:
                // Without a presenter, or without an "exit" entry in its action map, the tap is
                // silently ignored. The auto-scroll state is reset only when a presenter exists.
                if (this.readerView.readerPresenter != null) {
                    AutoScrollHelper.resetScrollState();
                    ReaderPresenter bundle = this.readerView.readerPresenter;
                    Object[] args = new Object[0];
                    BaseAction exitHandler = bundle.actions.get("exit");
                    if (exitHandler != null) {
                        exitHandler.checkAndRun(args);
                        return;
                    }
                }
                return;
            case 0:
                // Item codes and panel ids differ: 0 opens panel 5, 1 opens 4, 3 opens 2, 4 opens
                // 3, 5 opens 1 and 7 opens 9.
                this.readerView.showMenu(5);
                ReaderMenuController readerView = this.readerView;
                ReaderMenuController.dispatchEvent(readerView, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"0", readerView.getReadTypeCode()});
                AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "catalog_bookmark");
                AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW, "catalog_bookmark", "catalog_page");
                AppInfo.reportWebEvent("novel", "show", "reader_setting", "menu_intro", "");
                return;
            case 1:
                this.readerView.showMenu(4);
                ReaderMenuController readerView2 = this.readerView;
                ReaderMenuController.dispatchEvent(readerView2, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"1", readerView2.getReadTypeCode()});
                return;
            case 2:
                // After the toggle, the menu owner state is set to -1 and the ReaderState cache is
                // cleared. The menu is hidden before the click event goes out.
                MenuOwner.setState(-1);
                this.readerView.toggleFullscreen();
                ReaderState.getInstance().resetCache();
                this.readerView.hideMenu();
                ReaderMenuController readerView3 = this.readerView;
                ReaderMenuController.dispatchEvent(readerView3, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"2", readerView3.getReadTypeCode()});
                AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "day_night");
                return;
            case 3:
                this.readerView.showMenu(2);
                ReaderMenuController readerView4 = this.readerView;
                ReaderMenuController.dispatchEvent(readerView4, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"3", readerView4.getReadTypeCode()});
                AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "setting");
                return;
            case 4:
                this.readerView.showMenu(3);
                ReaderMenuController readerView5 = this.readerView;
                ReaderMenuController.dispatchEvent(readerView5, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"4", readerView5.getReadTypeCode()});
                return;
            case 5:
                this.readerView.showMenu(1);
                ReaderMenuController readerView6 = this.readerView;
                ReaderMenuController.dispatchEvent(readerView6, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"5", readerView6.getReadTypeCode()});
                return;
            case 7:
                this.readerView.showMenu(9);
                AppInfo.reportWebEvent("novel", "click", "reader_setting", "more", "");
                return;
            case 8:
                // Debounces on the controller's lastClickTime. A tap arriving sooner than
                // MIN_CLICK_INTERVAL after the last accepted one is dropped without even hiding
                // the menu.
                if (System.currentTimeMillis() - this.readerView.lastClickTime < ReaderMenuController.MIN_CLICK_INTERVAL) {
                    return;
                }
                this.readerView.hideMenu();
                // Stamped only once the check passes, so rejected taps do not extend the window.
                this.readerView.lastClickTime = System.currentTimeMillis();
                // Page pruning happens only when the app context is ready and its holder exists.
                // The adapter and the list view are each checked separately, so either step can
                // run without the other.
                if (AppContextHolder.isReady()) {
                    AppContextHolder holder = ReaderHelper.getAppContextView();
                    if (holder != null) {
                        if (holder.adapter != null) {
                            // 进入朗读前移除广告页与章末评论页
                            Iterator it2 = holder.adapter.displayedPages.iterator();
                            while (it2.hasNext()) {
                                ChapterItem it = (ChapterItem) it2.next();
                                if (it.type == ItemType.AD || it.type == ItemType.CHAPTER_END_COMMENT) {
                                    holder.adapter.displayedPages.remove(it);
                                }
                            }
                            // The pages are refreshed once, after the whole loop, not after each
                            // removal.
                            holder.adapter.refreshPages(true);
                        }
                        if (holder.listView != null) {
                            holder.listView.pv4ItZĂpv4ItZޒĂ();
                        }
                    }
                }
                // The session's resetManager leaves any voice mode still on before the reader's own TTS starts.
                ReaderSession.getInstance().resetManager();
                ReaderPresenter presenter = this.readerView.readerPresenter;
                // Switches the presenter's voice manager to the normal reader type with
                // resume-on-switch before the status record is sent. All of this is skipped when
                // the presenter or its manager is null.
                if (presenter != null && presenter.mVoicePlayManager != null) {
                    presenter.mVoicePlayManager.setReaderType(VoicePlayManager.ReaderType.NORMAL_READER);
                    presenter.mVoicePlayManager.setResumeOnSwitch(true);
                    // The host's status-check record: the presenter's TTS check info around the reader type.
                    ReaderHelper.sendEvent(TtsConstants.RECORD_STATUS_MESSAGE, presenter.buildTtsCheckInfo(presenter.buildJson("readertype", "nomal")));
                }
                this.readerView.hideMenu();
                ReaderMenuController readerView7 = this.readerView;
                // Dispatched after the voice setup, whether or not a presenter exists.
                ReaderMenuController.dispatchEvent(readerView7, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"8", readerView7.getReadTypeCode()});
                AdBridge novelBridge = ReaderHelper.getNovelBridge();
                if (novelBridge != null) {
                    // Sends two stat notifications to the host. If a JSON put fails, the stack
                    // trace is printed and the notification is still sent with whatever fields
                    // were already set.
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("isLegal", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    novelBridge.notifyEvent("NOTIFY_STAT_TTS_BTN_CLICK", jSONObject);
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("isLegal", true);
                        // The voice value is "AIrole" when multi-role TTS is enabled. Otherwise it
                        // is built from buildYinseValue(true, VoiceSettings.isType()).
                        jSONObject2.put("yinseValue", (MultiRoleTtsManager.getInstance().aiRoleEnabled) ? "AIrole" : AppInfo.buildYinseValue(true, VoiceSettings.isType()));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    novelBridge.notifyEvent("NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK", jSONObject2);
                    // Once read-aloud is chosen, the host is also told to stop any video ad.
                    novelBridge.notifyEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", null);
                }
                // Pending statistics are flushed even when no bridge is available.
                AppInfo.flushEvents();
                return;
            case 9:
                // If a sub-menu is open, this tap only closes it, and moving a paragraph takes a
                // further tap. When mainMenu is non-null it is cast to MainMenuView, so it must be
                // of that type.
                if (this.readerView.mainMenu != null && ((MainMenuView) this.readerView.mainMenu).isSubMenuShowing()) {
                    ((MainMenuView) this.readerView.mainMenu).hideSubMenu();
                    return;
                }
                // Stamps the performance start time before the "last_paragraph" command runs on
                // the controller.
                PerformanceUtil.chapterStartTime = System.currentTimeMillis();
                ReaderMenuController.runCommand(this.readerView, "last_paragraph");
                // Without a bridge the case returns. With one, it breaks to the stop-video-ad call
                // after the switch.
                novelBridge2 = ReaderHelper.getNovelBridge();
                if (novelBridge2 != null) {
                    break;
                }
                return;
            case 10:
                if (this.readerView.mainMenu != null && ((MainMenuView) this.readerView.mainMenu).isSubMenuShowing()) {
                    ((MainMenuView) this.readerView.mainMenu).hideSubMenu();
                    return;
                }
                PerformanceUtil.chapterStartTime = System.currentTimeMillis();
                // Same flow as case 9, but with the "next_paragraph" command.
                ReaderMenuController.runCommand(this.readerView, "next_paragraph");
                novelBridge2 = ReaderHelper.getNovelBridge();
                if (novelBridge2 != null) {
                    break;
                }
                return;
            default:
                return;
        }
        // Reached only from cases 9 and 10, and only with a non-null bridge.
        novelBridge2.notifyEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", null);
    }

    public MenuItemClickListener(ReaderMenuController view) {
        this.readerView = view;
    }
}
