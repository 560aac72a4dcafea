/*
 * Handles a tap on the mark-more view's comment entry. After a 500 ms debounce, the main menu's
 * icon handler acts on a hint toast together with the book info. The toast is built lazily and
 * kept on the view. The click is then logged and the menu dismissed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.controller.ReaderPresenter;

public class MarkMoreClickListener2 implements View.OnClickListener {
    public final ReaderMarkMoreView markMoreView;
    public final String hint;

    @Override
    public void onClick(View view) {
        if (ReaderHelper.isFastClick(500L)) {
            return;
        }
        // With no main menu view, the tap does nothing at all: no icon handling, no logging and no
        // dismissal.
        if (markMoreView.mainMenuView == null) {
            return;
        }
        IconActionHandler iconHandler = markMoreView.mainMenuView.getMenuModel().getIconHandler();
        if (iconHandler != null) {
            ReaderPresenter reader = ReaderHelper.getCurrentReader();
            if (reader != null) {
                reader.mChapterInfo = true;
            }
            // The toast is built once and stored on the view, so the hint is applied only when it
            // is first created. Later taps reuse the stored text, even from a listener holding
            // another hint.
            if (markMoreView.extraView == null) {
                markMoreView.extraView = new HintToast(markMoreView.context, 4, null);
                markMoreView.extraView.hintText = hint;
            }
            iconHandler.handleIcon(markMoreView.extraView, markMoreView.context, markMoreView.getBookInfo());
        }
        // Runs whether or not an icon handler exists, but only past the two early returns above.
        AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "comment");
        markMoreView.dismissMenu(true);
    }

    public MarkMoreClickListener2(ReaderMarkMoreView markMoreView, String s) {
        this.markMoreView = markMoreView;
        hint = s;

    }
}
