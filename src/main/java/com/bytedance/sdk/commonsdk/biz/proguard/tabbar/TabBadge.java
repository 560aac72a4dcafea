/*
 * Badge view that sits as a full-size child (-1 is MATCH_PARENT) inside a vertical tab view. It
 * re-places itself when the badge base class calls placeBadge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.lib.xui.widget.tabbar.vertical.TabView;
import com.hz.lib.xui.widget.textview.badge.BadgeView;

public class TabBadge extends BadgeView {

    public static TabBadge obtain(TabView tabView) {
        TabBadge badge = null;
        // Reuses the first badge child already in the tab, so repeated calls on one tab return the
        // same badge instead of adding another.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View view = tabView.getChildAt(i);
            if (view instanceof TabBadge) {
                badge = (TabBadge) view;
                break;
            }
        }
        if (badge == null) {
            badge = new TabBadge(tabView.getContext());
            tabView.addView(badge, new FrameLayout.LayoutParams(-1, -1));
        }
        badge.targetView = tabView;
        return badge;
    }

    private TabBadge(Context context) {
        super(context);
    }

    @Override
    protected void placeBadge(boolean isDrawableRoot) {
        // Detaches from any current parent first, since a view can have only one parent at a time.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (isDrawableRoot) {
            activityRoot.addView(this, new FrameLayout.LayoutParams(-1, -1));
        } else {
            View target = this.targetView;
            if (target instanceof TabView) {
                ((TabView) target).addView(this, new FrameLayout.LayoutParams(-1, -1));
            } else {
                // A target that is not a tab view falls back to the base class binding.
                bindTarget(target);
            }
        }
    }

}
