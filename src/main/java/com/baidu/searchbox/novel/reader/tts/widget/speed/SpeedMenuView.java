/*
 * Acts as a dialog action that, on confirm, lazily builds a popup menu for choosing speech speed
 * and shows it over the top activity's content area. The popup is kept in one field and reused by
 * later confirm calls, and isChecked and dismiss read and hide that same instance. The popup's
 * menu inflates the speed layout, colours its title and divider, and gives its container a string
 * tag. The popup's dismiss listener reports two statistics events each time it closes.
 */
package com.baidu.searchbox.novel.reader.tts.widget.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.example.novelaarmerge.R;

public class SpeedMenuView extends View implements DialogActions {
    /**
     * Null until the first confirm call; created once there and reused afterward.
     */
    public BaseMenuPopupWindow<BaseSpeedMenuView> popup;
    public final Context mContext;


    public SpeedMenuView(Context context) {
        this(context, null, 0);
    }

    public SpeedMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void confirm() {
        // The parent is looked up from the current top activity on every call, but it reaches the
        // popup only when the popup is first created; later calls keep the parent given at
        // construction.
        View parent = NovelUtils.getTopActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (popup == null) {
            popup = new SpeedPopupController(mContext, parent);
        }
        final BaseSpeedMenuView menuView = popup.menuView;
        // The menu's content view is stored as this view's tag before showing, so anything reading
        // this view's tag gets the popup content.
        setTag(menuView.getContentView());
        popup.show();
    }

    @Override
    public boolean isChecked() {
        // False before the first confirm, and false again once the popup is hidden.
        return popup != null && popup.isShowing();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            // Does nothing before the first confirm; the true flag is passed straight to the base
            // popup's hideMenu.
            popup.hideMenu(true);
        }
    }

    static class SpeedPopupController extends BaseMenuPopupWindow {
        public SpeedPopupController(Context context, View parent) {
            super(context, parent);
            // Every dismissal, however it is triggered, sends a dismiss event and then a hide
            // event.
            setDismissListener(new PopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    TtsStatistics.getInstance().reportSpeedMenuDismiss();
                    TtsStatistics.getInstance().reportSpeedMenuHide();
                }
            });
        }

        @Override
        public BaseMenuView createMenuView() {
            // Called by the base popup to build its menu; context is the base class's field.
            return new BaseSpeedMenuView(context);
        }
    }

    static class BaseSpeedMenuView extends BaseMenuView {

        public BaseSpeedMenuView(Context context) {
            super(context, null, 0);
            // Inflated without a parent, so the size comes from contentParams below rather than
            // from the layout's root attributes.
            View scrollContent = LayoutInflater.from(context).inflate(R.layout.novel_tts_speed_menu_layout, null);
            TextView tv_title = (TextView) scrollContent.findViewById(R.id.tts_speed_tv_title);
            // Colours are read once when the menu is built, so they reflect the resource values at
            // that moment.
            tv_title.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
            View view_line = scrollContent.findViewById(R.id.tts_speed_view_line);
            view_line.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View llSpeedContainer = scrollContent.findViewById(R.id.ll_speed_container);
            llSpeedContainer.setTag("ll_speed_container");
            setContentView(scrollContent, contentParams);
            // cancelView (the close button) comes from BaseMenuView; its label is set after the content is attached.
            cancelView.setText("关闭");
        }
    }
}
