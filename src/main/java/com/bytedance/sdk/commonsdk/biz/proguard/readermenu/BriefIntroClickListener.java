/*
 * Click listener for the brief-introduction menu entry that notifies the menu's ad bridge and logs
 * a toolbar click event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.UbcEventLogger;

import novel.reader.core.session.event.ReaderEvent;

public class BriefIntroClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    public BriefIntroClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // When the legal banner can be shown the click is dropped entirely, with neither the
        // bridge call nor the log.
        if (menuView.canShowLegalBanner()) {
            return;
        }
        // Both actions run only when ReaderHelper.isFastClick(500L) returns false, so repeated
        // taps inside that window are ignored.
        if (!ReaderHelper.isFastClick(500L)) {
            if (menuView.adBridge != null) {
                menuView.adBridge.onMenuItemClick(menuView.getContext());
            }
            UbcEventLogger.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        }
    }
}
