package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The title bar of the novel's pages: a home (back) button on the left, the title in the middle
 * and a close button on the right. A template sets its colors; in tab mode the title is hidden
 * for the tabs laid over it.
 */
public class BdActionBar extends FrameLayout {

    /** The title bar's color template. */
    public enum a {
        WHITE_TITLE_TEMPLATE,
        BALCK_TITLE_TEMPLATE
    }

    /** Told of a click on a title bar button. */
    public interface OnButtonClickListener {
        void onClick(View view);
    }

    public final ImageView homeView;
    public final TextView titleView;
    public final TextView closeView;
    public a template = a.BALCK_TITLE_TEMPLATE;
    public int tabMode;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        homeView = new ImageView(context);
        homeView.setImageResource(android.R.drawable.ic_menu_revert);
        addView(homeView, new LayoutParams(size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setGravity(Gravity.CENTER);
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(size, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        setTemplate(template);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Sets the title (as setTitle). */
    public void notcnƻnotcn༷ƻ(String title) {
        setTitle(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Applies the template: white title on dark, or black title on white. */
    public void setTemplate(a template) {
        this.template = template == null ? a.BALCK_TITLE_TEMPLATE : template;
        boolean white = this.template == a.WHITE_TITLE_TEMPLATE;
        titleView.setTextColor(white ? Color.WHITE : Color.parseColor("#1F1F1F"));
        closeView.setTextColor(white ? Color.WHITE : Color.parseColor("#1F1F1F"));
    }

    /** 0 shows the title; another mode hides it for the tabs laid over the bar. */
    public void setTabMode(int mode) {
        this.tabMode = mode;
        titleView.setVisibility(mode == 0 ? VISIBLE : INVISIBLE);
    }

    public void setOnHomeListener(View.OnClickListener listener) {
        homeView.setOnClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        closeView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** The title bar's switches as bit flags (the light browser's "switches" extra). */
    public int flags;

    /** Sets the page title shown in the bar (as setTitle). */
    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Shows or hides the back (home) button with a View visibility; the light browser sets it
     * VISIBLE (0) together with the back listener setOnBackListener.
     */
    public void setHomeVisibility(int visibility) {
        homeView.setVisibility(visibility);
    }

    /** The back (home) button's click listener (as setOnHomeListener). */
    public void setOnBackListener(View.OnClickListener listener) {
        setOnHomeListener(listener);
    }

    /** Stores the bar's switches (bit flags). */
    public void setSwitchFlags(int flags) {
        this.flags = flags;
    }

    /**
     * The menu key reached the page: opens the bar's menu. This bar has no menu, so the key is
     * not handled (false).
     */
    public boolean openMenu() {
        return false;
    }
}
