/*
 * Shows a tone-selection popup over the top activity when confirmed, creating the popup on first
 * use and reusing it afterward. The popup's menu, built by the base popup through createMenuView,
 * holds a multi-role row and a tone list from one layout, plus a VIP charge view set as its top
 * view. The controller keeps a typed reference to that menu so confirm can reach both the row and
 * the charge view. On each confirm the charge view is bound to the row, the menu content becomes
 * this view's tag and the popup is shown; each dismissal reports one statistics event.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.example.novelaarmerge.R;

public class ToneMenuView extends View implements DialogActions {
    /**
     * Null until the first confirm; isChecked and dismiss treat null as not shown.
     */
    public ToneMenuPopupController popup;

    public final Context mContext;

    public ToneMenuView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void confirm() {
        // The parent is looked up on every call but is passed on only when the popup is first
        // created.
        View parent = NovelUtils.getTopActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (popup == null) {
            popup = new ToneMenuPopupController(mContext, parent);
        }
        // Both lookups go through menuWindow, which is set only inside createMenuView, so that
        // method must have run before this line; the binding is repeated on every confirm.
        BaseToneMenuPopupWindow.getMultiRoleView(ToneMenuPopupController.getMenuWindow(popup))
                .bindChargeVipLayout(BaseToneMenuPopupWindow.getVipChargeView(ToneMenuPopupController.getMenuWindow(popup)));
        // The content view is stored as this view's tag just before showing, matching what
        // SpeedMenuView does.
        setTag(((BaseToneMenuPopupWindow) popup.menuView).getContentView());
        popup.show();

    }

    @Override
    public boolean isChecked() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hideMenu(true);
        }
    }

    static class ToneMenuPopupController extends BaseMenuPopupWindow {

        /**
         * Set in createMenuView to the same object the base popup receives as its menu.
         */
        public BaseToneMenuPopupWindow menuWindow;

        public ToneMenuPopupController(Context context, View parent) {
            super(context, parent);
            setDismissListener(new PopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    // One event per dismissal, whether closed by the close button or otherwise.
                    TtsStatistics.getInstance().reportVoiceTypeCloseClick();
                }
            });
        }

        @Override
        public BaseMenuView createMenuView() {
            // The new menu is kept in menuWindow before being returned, so the static getter below
            // can reach it.
            menuWindow = new BaseToneMenuPopupWindow(context);
            return menuWindow;
        }

        public static BaseToneMenuPopupWindow getMenuWindow(ToneMenuPopupController toneFloatWinController) {
            return toneFloatWinController.menuWindow;
        }
    }

    static class BaseToneMenuPopupWindow extends BaseMenuView {
        public final MultiRoleView multiRoleView;
        public final VipChargeView vipChargeView;


        public BaseToneMenuPopupWindow(Context context) {
            super(context, null, 0);
            // Inflated without a parent; contentParams below sets it to fill both width and
            // height.
            View scrollContent = LayoutInflater.from(context).inflate(R.layout.bdreader_tone_menu_layout, null);
            multiRoleView = (MultiRoleView) scrollContent.findViewById(R.id.multi_role_view);
            // String tags are set on the row and the tone list right after lookup.
            multiRoleView.setTag("multi_role_view");

            View toneSelectView = scrollContent.findViewById(R.id.tone_select_view);
            toneSelectView.setTag("tone_select_view");
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(scrollContent, contentParams);
            // cancelView comes from BaseMenuView and is relabelled only after the content is
            // attached.
            cancelView.setText("关闭");
            // The charge view is created and placed as the top view after the main content, with
            // full width and wrapped height.
            vipChargeView = new VipChargeView(context);
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setTopView(vipChargeView, topParams);
            // The charge view object is stored as the inflated content's tag, linking the two.
            scrollContent.setTag(vipChargeView);
        }

        public static MultiRoleView getMultiRoleView(BaseToneMenuPopupWindow window) {
            return window.multiRoleView;
        }

        public static VipChargeView getVipChargeView(BaseToneMenuPopupWindow window) {
            return window.vipChargeView;
        }
    }
}
