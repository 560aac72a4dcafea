/*
 * Handles the mark-more view's introduction click. It opens the book detail through the view's
 * menu manager when one is set, logs the click to two event reports and dismisses the menu.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import novel.reader.core.session.event.ReaderEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

public class MarkMoreClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;

    public MarkMoreClickListener(ReaderMarkMoreView view) {
        this.markMoreView = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click that isFastClick(500L) flags is dropped with no detail, logging or dismissal.
        if (ReaderHelper.isFastClick(500L)) {
            return;
        }
        if (this.markMoreView.menuManager != null) {
            this.markMoreView.menuManager.openBookDetail(this.markMoreView.getBookInfo());
        }
        AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brief_introduction");
        AppInfo.reportWebEvent("novel", "click", "reader_setting", "more_intro", "");
        this.markMoreView.dismissMenu(true);
    }
}
