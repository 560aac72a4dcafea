/*
 * Base activity that sets up page-swipe options and can move its tab host view down by the
 * status-bar height, inserting a placeholder of that height just before it in the parent.
 * initTabIndicator builds one options object and applies it for light and dark modes, with the two
 * differing only in swipeability. Once a placeholder exists, each visibility change recolors its
 * background.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelui.BaseNovelActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.OptionsBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;
import com.example.novelaarmerge.R;

public abstract class AbstractPlaceholderFragment extends BaseNovelActivity {
    /**
     * Stays null until insertPlaceholderView finds a ViewGroup parent, so onActivityVisible
     * recolors only after that; a second insert adds another view and replaces this reference.
     */
    public View placeholderView;

    public void initTabIndicator() {
        PageListener pageListener = new PageListener(this);

        OptionsBuilder builder = new OptionsBuilder();
        builder.backgroundColor = NovelAdUtils.getResColor(android.R.color.transparent);
        builder.interactive = false;
        builder.dismissible = false;
        builder.swipeable = true;
        // Light options get swipeable true and dark options get swipeable false; the other
        // settings are the same for both.
        pageListener.applyLightOptions(builder.copy());
        builder.swipeable = false;
        pageListener.applyDarkOptions(builder.copy());
        setPageListener(pageListener);
    }

    // Moves the host view below the status bar and fills the gap with a placeholder view.
    public void insertPlaceholderView() {
        View hostView = getTabHostView();
        if (hostView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = hostView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Margin params are reused as they are, other params are wrapped to keep their width and
        // height, and missing params default to full width and wrap content.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = (layoutParams == null)
                    ? new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.MarginLayoutParams(layoutParams);
        }
        // The top margin and the placeholder height both come from the status-bar height.
        marginLayoutParams.topMargin = ScreenUtils2.getStatusBarHeight();
        hostView.setLayoutParams(marginLayoutParams);

        ViewParent parent = hostView.getParent();
        // Without a ViewGroup parent, only the margin is applied and no placeholder is created.
        if (parent instanceof ViewGroup) {
            placeholderView = new View(this);
            ViewGroup.LayoutParams partLayoutParams = new ViewPager.LayoutParams();
            partLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            partLayoutParams.height = ScreenUtils2.getStatusBarHeight();
            ViewGroup viewGroup = (ViewGroup) parent;
            // Adding at the host view's own index puts the placeholder just before it and moves
            // the host one position later.
            int emptyViewIdx = viewGroup.indexOfChild(hostView);
            viewGroup.addView(placeholderView, emptyViewIdx, partLayoutParams);
        }
    }

    @Override
    public void onActivityVisible(boolean isVisible) {
        super.onActivityVisible(isVisible);

        if (placeholderView != null) {
            placeholderView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC9));
        }
    }
}
