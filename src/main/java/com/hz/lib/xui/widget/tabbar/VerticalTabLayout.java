package com.hz.lib.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.lib.xui.widget.tabbar.vertical.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical column of TabView children. Tapping a tab selects it; listeners hear of the newly
 * selected tab, the one left and a repeated tap on the selected one.
 */
public class VerticalTabLayout extends LinearLayout {

    /**
     * Told when a tab is selected, left, or tapped again while selected.
     */
    public interface OnTabSelectedListener {
        /**
         * The tab at position became the selected one.
         */
        void onTabSelected(TabView tab, int position);

        /**
         * The tab at position was tapped while already selected.
         */
        void onTabReselected(TabView tab, int position);

        /**
         * The tab at position stopped being the selected one.
         */
        void onTabUnselected(TabView tab, int position);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        if (child instanceof TabView) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tabIndex(v));
                }
            });
            if (tabIndex(child) == selectedPosition) {
                child.setSelected(true);
            }
        }
    }

    private List<TabView> tabs() {
        List<TabView> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TabView) {
                tabs.add((TabView) getChildAt(i));
            }
        }
        return tabs;
    }

    private int tabIndex(View view) {
        return tabs().indexOf(view);
    }

    private void select(int position) {
        List<TabView> tabs = tabs();
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (position == selectedPosition) {
            for (OnTabSelectedListener l : copy) {
                l.onTabReselected(tabs.get(position), position);
            }
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        for (OnTabSelectedListener l : copy) {
            if (old >= 0 && old < tabs.size()) {
                l.onTabUnselected(tabs.get(old), old);
            }
            l.onTabSelected(tabs.get(position), position);
        }
    }

    /**
     * Adds a tab listener.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a tab listener.
     */
    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Position of the selected tab (0 until another is tapped).
     */
    public int getSelectedTabPosition() {
        return selectedPosition;
    }
}
