/*
 * Adapts the countdown picker to DialogActions: confirm shows a popup menu whose content is a
 * CountdownView, isChecked reports whether that popup is showing, and dismiss hides it. The popup
 * is built on the first confirm and then kept, so the same CountdownView and its rows survive
 * between openings. Each show is followed by restoreState to resync the view with
 * CountdownManager.
 */
package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;

public class CountdownMenuView implements DialogActions {
    public Context context;

    @Override
    public void confirm() {
        // The anchor is the top activity's content view; it only matters when the popup is first
        // built, since later calls reuse the existing popup.
        View anchor = NovelUtils.getTopActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (menuPopup == null) {
            menuPopup = new CountdownMenuPopup(context, anchor);
        }
        menuPopup.show();
        // Relies on menuView being the BaseCountdownMenuView that createMenuView returns; any
        // other type would fail this cast.
        View contentView = ((BaseCountdownMenuView) menuPopup.menuView).getContentView();
        if (contentView instanceof CountdownView) {
            CountdownView countdownView = (CountdownView) contentView;
            countdownView.restoreState();
        }
    }

    public CountdownMenuPopup menuPopup;

    public CountdownMenuView(Context context) {
        this.context = context;
    }

    @Override
    public boolean isChecked() {
        // Stays false until confirm has created the popup at least once.
        if (menuPopup != null) {
            return menuPopup.isShowing();
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (menuPopup != null) {
            menuPopup.hideMenu(true);
        }
    }

    /**
     * Menu body that hosts a full-width CountdownView and relabels the cancel button.
     */
    static class BaseCountdownMenuView extends BaseMenuView {
        public BaseCountdownMenuView(Context context) {
            super(context, null, 0);
            CountdownView countdownView = new CountdownView(context);
            setContentView(countdownView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cancelView.setText("关闭");
        }
    }

    static class CountdownMenuPopup extends BaseMenuPopupWindow {
        public CountdownMenuPopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            return new BaseCountdownMenuView(context);
        }
    }
}
