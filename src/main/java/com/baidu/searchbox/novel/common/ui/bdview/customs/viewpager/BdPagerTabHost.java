/*
 * Hosts a tab bar, a page indicator and a ViewPager in one frame, all inflated together by init
 * from one of two layouts chosen by the scrollable flag. The bar, the indicator and the pager are
 * kept in step in three ways: tab clicks move the pager, pager changes reach the indicator through
 * IndicatorPageListener, and setupWithAdapter links the indicator to both the pager and the bar.
 * Constructor flags must be set before init runs, because init reads them to pick the layout and
 * to choose which touch handlers to install. Most setters do nothing when their view was not found
 * in the layout.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.common.widget.NoScrollViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.PagerTabItem;
import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.HostAttachListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.PagerTabAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import widget.widget.novel.ui.view.pager.tab.widget.listener.IndicatorPageListener;

public class BdPagerTabHost extends FrameLayout {
    /**
     * When true, the indicator's touch listener consumes every touch, so the indicator ignores
     * taps and drags.
     */
    public boolean clickDisabled;
    public PageSwitchListener switchListener;
    public RelativeLayout settingLayout;
    public NovelDrawablePageIndicator indicator;
    public NovelBdPagerTabBar tabBar;
    public FrameLayout tabBarContainer;
    public ViewPager viewPager;
    public View divider;
    /**
     * Read only by init: true inflates the scrolling tab layout, false the fixed one.
     */
    public boolean scrollable;
    /**
     * Decides both the registration in onAttachedToWindow and the unregistration in
     * onDetachedFromWindow, so changing it while attached leaves the two calls unbalanced.
     */
    public boolean registerOnAttach;
    /**
     * When false, init hides the indicator and lets the tab bar's own touch listener pick pages
     * instead.
     */
    public boolean showIndicator;

    public interface TabClickListener {
    }

    public interface PageSwitchListener {
        void onTabSelected(int index);

        void onTabReselected(int index);
    }

    /**
     * Set from outside; read on each event by dispatchTouchEvent.
     */
    public boolean interceptMove = false;

    public BdPagerTabHost(Context context) {
        super(context);
        this.scrollable = true;
        this.registerOnAttach = true;
        this.showIndicator = true;
        this.clickDisabled = false;

        init(context);
    }

    /**
     * The flags are reset to their defaults and then overwritten before init, which reads
     * scrollable and showIndicator; assigning them after init would have no effect.
     */
    public BdPagerTabHost(Context context, boolean scrollable2, boolean showIndicator2, boolean registerAttach) {
        super(context);
        this.scrollable = true;
        this.registerOnAttach = true;
        this.showIndicator = true;
        this.clickDisabled = false;
        this.interceptMove = false;
        this.scrollable = scrollable2;
        this.showIndicator = showIndicator2;
        this.registerOnAttach = registerAttach;

        init(context);
    }

    /**
     * Inflation from XML always uses the defaults: scrollable layout, indicator shown, attach
     * registration on.
     */
    public BdPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollable = true;
        this.registerOnAttach = true;
        this.showIndicator = true;
        this.clickDisabled = false;
        init(context);
    }

    public BdPagerTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollable = true;
        this.registerOnAttach = true;
        this.showIndicator = true;
        this.clickDisabled = false;
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While interceptMove is set, moves are consumed here before any child sees them, but
        // down and up still pass through, so taps keep working and swipes do not.
        if (this.interceptMove && MotionEvent.ACTION_MOVE == ev.getAction()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentItem() {
        return this.viewPager.getCurrentItem();
    }

    /**
     * Hands the item to the tab bar and returns the host, so calls can be chained.
     */
    public BdPagerTabHost setTabBarListener(PagerTabItem listener) {
        this.tabBar.initTabItem(listener);
        return this;
    }

    /** Adds a tab (as setTabBarListener). */
    public BdPagerTabHost EeKkXgĄEeKkXgϮĄ(PagerTabItem item) {
        return setTabBarListener(item);
    }

    /** Lays out the tabs added so far; with animate, once the bar has been laid out. */
    public void qMPweĩqMPweށĩ(boolean animate) {
        if (this.tabBar != null) {
            this.tabBar.updateTabs(animate);
        }
    }

    /** Sets the indicator's color, its share of the tab width and its bottom margin. */
    public void ZZvbyċZZvbyઝċ(int color, float ratio, float bottomMargin) {
        // Passes the three values straight through onPageScrolled to the indicator; nothing
        // happens if the layout has no indicator.
        onPageScrolled(color, ratio, bottomMargin);
    }

    public void setOffscreenPageLimit(int limit) {
        this.viewPager.setOffscreenPageLimit(limit);
    }

    public void setTabClickListener(TabClickListener listener) {
    }

    /**
     * Updates the tab bar's divider for the index first, then moves the pager; nothing happens at
     * all when there is no tab bar.
     */
    public void selectTab(int index) {
        if (this.tabBar != null) {
            this.tabBar.setDividerWidth(index);
            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(index);
            }
        }
    }

    public void setNoScroll(boolean scroll) {
        // Only a NoScrollViewPager can lock swiping; with any other pager class the call is
        // silently ignored.
        if (this.viewPager == null || !(this.viewPager instanceof NoScrollViewPager)) {
            return;
        }
        ((NoScrollViewPager) this.viewPager).setNoScroll(scroll);
    }

    public NovelBdPagerTabBar getTabBar() {
        return this.tabBar;
    }

    public FrameLayout getTabBarContainer() {
        if (this.tabBarContainer != null) {
            return this.tabBarContainer;
        }
        return null;
    }

    public void refreshTabBar() {
        this.tabBar.refresh();
    }

    public void setTabTextSize(final int size) {
        if (this.tabBar != null) {
            this.tabBar.setTabTextSize(size);
        }
    }

    public void setTabTextColor(ColorStateList color) {
        if (this.tabBar != null) {
            this.tabBar.setTabTextColor(color);
        }
    }

    public int getSelectedTab() {
        return this.tabBar.getTabCount();
    }

    public void setTabBarBackgroundResource(int resId) {
        if (this.tabBar != null) {
            this.tabBar.setBackground(getResources().getDrawable(resId));
        }
    }

    public void setTabBarBackground(Drawable d) {
        if (this.tabBar != null) {
            this.tabBar.setBackground(d);
        }
    }

    public void setTabBarBackgroundResourceCompat(int resId) {
        if (this.tabBar != null) {
            this.tabBar.setBackground(getResources().getDrawable(resId));
        }
    }

    public void setTabBarBackgroundColor(int color) {
        if (this.tabBar != null) {
            this.tabBar.setBackgroundColor(color);
        }
    }

    public void setTabBarContainerHeight(int height) {
        // The container is found by id on each call, not through the cached tabBarContainer field;
        // the height is in pixels or a LayoutParams constant such as WRAP_CONTENT.
        View viewContainer = findViewById(R.id.pager_tab_bar_container);
        if (viewContainer != null) {
            ViewGroup.LayoutParams contaner = viewContainer.getLayoutParams();
            if (contaner != null) {
                contaner.height = height;
                viewContainer.setLayoutParams(contaner);
                // Requests a layout of the host as well as the container, so the pager below gets
                // the space the container gives up or takes.
                requestLayout();
            }
        }
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    public void setDividerVisible(boolean visible) {
        if (this.divider != null) {
            // GONE, not INVISIBLE, so a hidden divider takes no space.
            this.divider.setVisibility(visible ? View.VISIBLE : GONE);
        }
    }

    public RelativeLayout getSettingLayout() {
        if (this.settingLayout != null) {
            return this.settingLayout;
        }
        return null;
    }

    public void setClickDisabled(boolean clickDisabled2) {
        this.clickDisabled = clickDisabled2;
    }

    /**
     * Forwards all three arguments unchanged to setColorIndicator; this is the path the public
     * three-argument indicator setter uses.
     */
    public void onPageScrolled(int current, float SlideOffet, float indicatorXOffet) {
        if (this.indicator != null) {
            this.indicator.setColorIndicator(current, SlideOffet, indicatorXOffet);
        }
    }

    private void onSelectionDone() {
    }

    /**
     * Touch-down position and drag flag for the tab bar's own tap handling, used only when the
     * indicator is hidden.
     */
    public int touchStartX;
    public int touchStartY;
    public boolean dragged;

    /**
     * Must run once, from a constructor, after the flags are set; every view field is filled from
     * the inflated layout here.
     */
    public final void init(Context context) {
        context.getApplicationContext();
        View root = LayoutInflater.from(context).inflate(this.scrollable ? R.layout.novel_pager_tab_root : R.layout.novel_pager_tab_root_no_scroll, this);
        this.tabBar = (NovelBdPagerTabBar) root.findViewById(R.id.pager_tab_bar);
        // The tab listener is skipped in the layout editor's preview, where there is no live pager
        // behavior to drive.
        if (!isInEditMode()) {
            this.tabBar.setTabListener(new NovelBdPagerTabBar.PagerTabListener() {
                public void onTabClickListener(View item, int position) {
                    // A negative position is ignored; tapping the current tab only notifies
                    // onTabReselected, while any other tab just moves the pager.
                    if (position >= 0) {
                        if (BdPagerTabHost.this.viewPager.getCurrentItem() == position) {
                            if (BdPagerTabHost.this.switchListener != null) {
                                BdPagerTabHost.this.switchListener.onTabReselected(position);
                            }
                        } else {
                            BdPagerTabHost.this.viewPager.setCurrentItem(position);
                        }
                    }
                }
            });
        }
        this.viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        this.divider = root.findViewById(R.id.tabhost_divider);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their views.
        this.viewPager.setOffscreenPageLimit(3);
        this.indicator = (NovelDrawablePageIndicator) root.findViewById(R.id.indicator);
        if (!this.showIndicator) {
            this.indicator.setVisibility(View.GONE);
        }
        this.indicator.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so with clicks disabled the indicator never
                // sees any touch.
                if (BdPagerTabHost.this.clickDisabled) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // On each press the indicator gets a fresh listener whose callback is empty;
                    // returning false below lets the indicator handle the event normally.
                    BdPagerTabHost.this.indicator.setTabClickListener(new NovelDrawablePageIndicator.OnTabClickListener() {
                        public void onSelectionDone() {
                        }
                    });
                }
                return false;
            }
        });
        if (!this.showIndicator) {
            // Without the indicator, a tap on the tab bar selects the page under the finger unless it was a horizontal drag
            this.tabBar.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent ev) {
                    switch (ev.getAction()) {
                        // Cases 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
                        case 0:
                            BdPagerTabHost.this.touchStartX = (int) ev.getX();
                            BdPagerTabHost.this.touchStartY = (int) ev.getY();
                            break;
                        case 1:
                            if (!BdPagerTabHost.this.dragged) {
                                int PagerCounts = BdPagerTabHost.this.viewPager.getAdapter().getCount();
                                // Tabs are treated as equal slices of the host width, and the
                                // width is divided as integers before the float conversion: width
                                // 1080 with 4 pages gives 270, so a release at x = 600 maps to tab
                                // 2.
                                int currentTab = (int) (ev.getX() / ((float) (BdPagerTabHost.this.getWidth() / PagerCounts)));
                                if (currentTab != BdPagerTabHost.this.viewPager.getCurrentItem()) {
                                    BdPagerTabHost.this.viewPager.setCurrentItem(currentTab);
                                    BdPagerTabHost.this.onSelectionDone();
                                    // Consuming the release stops the tab bar from handling it as
                                    // well; dragged is already false on this path, so nothing
                                    // needs resetting.
                                    return true;
                                }
                            }
                            // Each release clears the flag, so a drag only blocks the tap that
                            // ends it.
                            BdPagerTabHost.this.dragged = false;
                            break;
                        case 2:
                            int touchSlop = AppContextHolder.getTouchSlop(ViewConfiguration.get(BdPagerTabHost.this.getContext()));
                            int WidthDrag = (int) (ev.getX() - ((float) BdPagerTabHost.this.touchStartX));
                            int HeightDrag = (int) (ev.getY() - ((float) BdPagerTabHost.this.touchStartY));
                            // A move counts as a drag only when it is mostly horizontal and longer
                            // than the touch slop: with dx 40, dy 10 and slop 24, dragged is set,
                            // while dx 40 and dy 50 does not set it.
                            if (Math.abs(WidthDrag) > Math.abs(HeightDrag) && Math.abs(WidthDrag) > touchSlop) {
                                BdPagerTabHost.this.dragged = true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }
        // The listener is given the host, so page changes can be passed back to it and to the
        // indicator.
        this.indicator.setOnPageChangeListener(new IndicatorPageListener(this));
        this.tabBarContainer = (FrameLayout) root.findViewById(R.id.pager_tab_bar_container);
        this.settingLayout = (RelativeLayout) root.findViewById(R.id.setting_layout);
        ImageView settingImageVeiw = (ImageView) root.findViewById(R.id.setting_image);
        // ColorStateList uses the first entry whose state set matches, so the color for the state
        // named by the first attribute is listed first, and the empty state set comes last as the
        // fallback for every other tab.
        setTabTextColor(new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{NovelAdUtils.getResColor(R.color.NC1),NovelAdUtils.getResColor(R.color.GC4)}));
        setTabTextSize((int) getResources().getDimension(R.dimen.pager_tab_item_textsize));
        // Applied last, after the views are found, so the theme colors reach the pager and the
        // divider.
        applyTheme();
    }


    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.registerOnAttach) {
            // Registers the host with a listener that holds a reference back to it;
            // onDetachedFromWindow removes it under the same flag.
            AppInfo2.register(this, new HostAttachListener(this));
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.registerOnAttach) {
            AppInfo2.unregister(this);
        }
    }

    public void setTabBarEnabled(boolean hasMarginLeft) {
        if (this.tabBar != null) {
            // Despite the method's name, this only sets whether the selected tab's text is bold.
            this.tabBar.setBoldTextWhenSelect(hasMarginLeft);
        }
    }

    public void setupWithAdapter(PagerTabAdapter adapter, int currentitem) {
        if (this.viewPager != null) {
            // The adapter must be set before bindViewPager, so the indicator binds to a pager that
            // already has pages and can start at currentitem.
            this.viewPager.setAdapter(adapter);
            this.indicator.bindViewPager(this.viewPager, currentitem);
            this.indicator.setPagerTabBar(this.tabBar);
        }
        // Runs even when there is no pager, so the tab bar's divider still matches the requested
        // starting item.
        setDividerVisibility(currentitem);
    }

    public void setDividerVisibility(int currentitem) {
        if (this.tabBar != null) {
            this.tabBar.setDividerWidth(currentitem);
        }
    }

    public void setSwitchListener(PageSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setDividerColor(int color) {
        if (this.divider != null) {
            this.divider.setBackgroundColor(color);
        }
    }

    public void setDividerHeight(int height) {
        if (this.divider != null) {
            // The divider's layout params are changed in place and set back, so the new height in
            // pixels is applied at the next layout.
            ViewGroup.LayoutParams lp = this.divider.getLayoutParams();
            lp.height = height;
            this.divider.setLayoutParams(lp);
        }
    }

    public void setIndicatorDrawableId(int id) {
        if (this.indicator != null) {
            // The id is resolved through NovelAdUtils, so it must name a drawable resource and not
            // a color.
            this.indicator.setIndicatorDrawable(NovelAdUtils.getResDrawable(id));
        }
    }

    /**
     * Resets the pager background and the divider color, and so also undoes an earlier
     * setDividerColor call; it can be called again after init to reapply these colors.
     */
    public void applyTheme() {
        if (this.viewPager != null) {
            this.viewPager.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_white));
        }
        if (this.divider != null) {
            this.divider.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_e6e6e6));
        }
    }
}
