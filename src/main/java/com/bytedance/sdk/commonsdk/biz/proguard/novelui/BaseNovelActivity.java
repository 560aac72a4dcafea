/*
 * Base screen that puts every content view into a vertical wrapper with the inherited toolbar
 * beneath it, while keeping the page's own view in contentView. All three setContentView overloads
 * record the view first and then hand the wrapper to the parent, so getContentView returns the
 * page's view rather than the wrapper. It also holds the title position, a swipe-back flag and a
 * page listener whose previous instance is detached when it is replaced.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.reader.ui.actionbar.TitleBarStyle;
import app.reader.toolbar.ActionBarFragment;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.PageListener;
import com.example.novelaarmerge.R;

public abstract class BaseNovelActivity extends NovelReaderActivity implements Marker2 {
    public PageListener pageListener;
    public TitleBarStyle.Position titleMode = TitleBarStyle.Position.TOP;
    /**
     * Starts true; onCreate turns it off when the title bar is hidden.
     */
    public boolean swipeBackEnabled = true;
    // The view the screen set as content, before it is wrapped with the toolbar.
    public View contentView;

    /** The title bar counts as hidden when the screen has none or it is not shown. */
    public boolean shouldHideTitleBar() {
        return actionBar == null || actionBar.getVisibility() != View.VISIBLE;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public View getContentView() {
        return contentView;
    }

    // Stacks the content view above the toolbar in a vertical layout.
    public View wrapContentWithToolbar(View contentView) {
        LinearLayout layoutWrapper = new LinearLayout(this);
        layoutWrapper.setOrientation(1);
        // Orientation 1 is vertical and -1 is MATCH_PARENT; weight 1 lets the content take all the
        // height left over by the wrap-content toolbar.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
        param.weight = 1.0f;
        layoutWrapper.addView(contentView, param);
        // Without a toolbar the wrapper holds only the content view.
        if (this.toolbarView != null) {
            ViewGroup.LayoutParams toolbarParams = new LinearLayout.LayoutParams(-1, -2);
            layoutWrapper.addView(this.toolbarView, toolbarParams);
        }
        return layoutWrapper;
    }

    public View getTitleBarContainer() {
        return findViewById(R.id.title_bar_container);
    }

    @Override
    public String getToolbarTitle() {
        // A fixed string, the same for every subclass that does not override it.
        return "light_na";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked once, after the parent's onCreate; a title bar that becomes visible later does
        // not turn swipe-back back on.
        if (shouldHideTitleBar()) {
            setSwipeBackEnabled(false);
        }
    }

    public void setPageListener(PageListener pageListener) {
        PageListener old = this.pageListener;
        this.pageListener = pageListener;
        // The old listener is detached only after the field has been swapped, and passing the
        // current listener again still detaches it.
        if (old != null) {
            old.onDetach();
        }
    }

    public View getActionBarRootFrame() {
        return findViewById(R.id.actionbar_root_frame_layout);
    }

    public void setTitleMode(ActionBarFragment.ActionBarPosition titleMode) {
        TitleBarStyle.Position actionBarPosition = TitleBarStyle.Position.TOP;
        int ordinal = titleMode.ordinal();
        // Ordinal 1 maps to HOVER; ordinal 0 and every other ordinal map to TOP.
        this.titleMode = ordinal != 0 && ordinal == 1 ? TitleBarStyle.Position.HOVER : actionBarPosition;
    }

    @Override
    public void setContentView(int layoutId) {
        // Inflated with no parent, so the layout root's own layout params are dropped and the
        // wrapper supplies MATCH_PARENT with weight 1 instead.
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(wrapContentWithToolbar(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        // The given params apply to the wrapper, while the content view keeps the weighted params
        // from the wrapper.
        super.setContentView(wrapContentWithToolbar(view), params);
    }
}
