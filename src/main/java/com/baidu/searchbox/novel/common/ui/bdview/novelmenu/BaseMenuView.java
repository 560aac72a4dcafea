/*
 * A menu panel that inflates a base layout holding a content column and a cancel text, and colors
 * both from app resources when it is built. Callers place their body with setContentView, which
 * inserts it first in the column, and may add one top view directly in this RelativeLayout,
 * centered horizontally. applyTheme later swaps the backgrounds and cancel colors by the theme's
 * ordinal.
 */
package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.EmptyClickListener;
import com.example.novelaarmerge.R;

import novel.novel.common.ui.menu.style.theme.mode.MenuTheme;

//基类
public class BaseMenuView extends RelativeLayout {
    public View contentView;
    public TextView cancelView;
    public View topView;
    public LinearLayout contentLayout;

    public BaseMenuView(Context context) {
        this(context, null);
    }

    public BaseMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.novel_commonmenu_common_menu_base_view_layout2, this);
        contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        cancelView = (TextView) this.findViewById(R.id.cancel);
        // The shared drawable is recolored only when it is a GradientDrawable; any other drawable
        // type is used as it was loaded.
        Drawable div = NovelAdUtils.getResDrawable( R.drawable.bdreader_menu_background);
        if (div instanceof GradientDrawable) {
            ((GradientDrawable) div).setColor(NovelAdUtils.getResColor( R.color.GC19));
        }
        contentLayout.setBackground(div);
        cancelView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC19));
        cancelView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        this.setOnClickListener(new EmptyClickListener(this));
    }

    public boolean isScrollable() {
        return true;
    }

    public void removeTopView() {
        if (topView == null) {
            return;
        }
        // The view is detached from whatever parent holds it, not only this panel, before the
        // reference is cleared.
        if (topView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topView.getParent()).removeView(topView);
        }
        topView = null;
    }

    public void setCancelListener(OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setContentView(View contentView, LinearLayout.LayoutParams params) {
        // A null view is ignored and the current content stays. A second call adds another child
        // without removing the first, and only the field points to the newest one.
        if (null == contentView) {
            return;
        }
        this.contentView = contentView;
        // Index 0 puts the content ahead of any children the column already has from the inflated
        // layout.
        this.contentLayout.addView(contentView, 0, params);
    }

    public void applyTheme(MenuTheme theme) {
        Resources resources = this.getResources();
        // Ordinals 0 and 1 each set the column background, the cancel background and the cancel
        // text colors; any other ordinal leaves the current styling untouched.
        switch (theme.ordinal()) {
            case 0:
                contentLayout.setBackground(resources
                        .getDrawable( R.drawable.novel_commonmenu_common_menu_content_bg));
                cancelView.setBackgroundColor(resources.getColor(R.color.common_menu_cancel_text_color_bg));
                cancelView.setTextColor(resources.getColorStateList(R.color.novel_commonmenu_common_menu_cancel_text_color_day));
                cancelView.setAlpha(1.0f);
                break;
            case 1:
                contentLayout.setBackground(resources
                        .getDrawable( R.drawable.novel_commonmenu_common_menu_content_bg_photos));
                cancelView.setBackgroundColor( resources.getColor(R.color.common_menu_text_cancel_bg_dark));
                cancelView.setTextColor( resources.getColorStateList(R.color.novel_commonmenu_common_menu_cancel_text_color_night));
                cancelView.setAlpha(1.0f);
                break;
            default:
                break;
        }
    }

    public void setTopView(View topView, RelativeLayout.LayoutParams params) {
        // Passing the view that is already installed does nothing, so repeated calls don't detach
        // and re-add it.
        if (topView == null || topView == this.topView) {
            return;
        }

        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The rule is added to whatever params object is passed in, so the caller's params are
        // changed as well.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        removeTopView();

        // Android throws if a view that already has a parent is added again, so the new view is
        // first removed from any current parent.
        if (topView.getParent() instanceof ViewGroup) {
            ((ViewGroup) topView.getParent()).removeView(topView);
        }
        // Every top view gets this same fixed id, which stays unique in the panel because at most
        // one top view is kept.
        topView.setId(R.id.menu_top_view);
        this.addView(topView, params);
        this.topView = topView;
    }

    public View getContentView() {
        return contentView;
    }
}
