/*
 * Toggles the user's bullet-comment (danmu) setting from the reader's more menu. A click does
 * nothing when ReaderHelper.isFastClick(500L) reports a fast click or when the menu has no main
 * menu view. Otherwise the setting is flipped, a mid-screen toast is requested through the novel
 * bridge and a click event is logged. The menu is then dismissed and the first child of the tail
 * bubble layer is marked selected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

import org.geometerplus.android.fbreader.FBReader;

import platform.novel.sdk.ui.danmu.view.core.DanmuShowManager;

public class BarrageClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView markView;
    public BarrageClickListener(ReaderMarkMoreView view) {
        this.markView = view;
    }

    @Override
    public void onClick(View view) {
        if(ReaderHelper.isFastClick(500L) || this.markView.mainMenuView == null) {
            return;
        }

        // The page's running bullets are dropped before the setting flips, on both the open and
        // the close path (opening shows the page's bullets afresh).
        DanmuShowManager.getInstance(view.getContext()).flush();
        // The current value decides the direction: closed turns it on and open turns it off. The
        // toast text and the logged action name, "openbarrage" or "closebarrage", follow the
        // chosen branch.
        if(!ReaderHelper.isDanmuUserOpen()) {
            ReaderHelper.setDanmuUserOpen(Boolean.valueOf(true));
            AdBridge openBridge = ReaderHelper.getNovelBridge();
            // The bridge may be null, in which case no toast is shown, but the setting change and
            // the log still happen.
            if(openBridge != null) {
                openBridge.notifyEvent("NOTIFY_SHOW_MID_TOAST", "弹幕已开启");
            }

            AppInfo2.logEvent("novel", "click", "readpage", "barrage", "openbarrage");
        }
        else {
            ReaderHelper.setDanmuUserOpen(Boolean.valueOf(false));
            AdBridge closeBridge = ReaderHelper.getNovelBridge();
            if(closeBridge != null) {
                closeBridge.notifyEvent("NOTIFY_SHOW_MID_TOAST", "弹幕已关闭");
            }

            AppInfo2.logEvent("novel", "click", "readpage", "barrage", "closebarrage");
        }

        // Runs after either branch, so the menu closes whichever way the toggle went.
        this.markView.dismissMenu(true);
        FBReader reader = ReaderHelper.getFBReader();
        // Both the reader and its tail bubble layer can be null, and getChildAt(0) gives null when
        // the layer has no children, so each is checked before setSelected.
        if(reader != null && reader.getTailBubbleLayer() != null) {
            View child = reader.getTailBubbleLayer().getChildAt(0);
            if(child != null) {
                child.setSelected(true);
            }
        }
    }
}
