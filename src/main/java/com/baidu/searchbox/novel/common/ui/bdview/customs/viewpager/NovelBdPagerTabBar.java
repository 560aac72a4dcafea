/*
 * Implements a horizontally scrolling tab strip. An AdapterLinearLayout holds one view per
 * PagerTabItem, made by TabAdapter or by NewTipsTabAdapter, whose views add a badge and a new-item
 * dot. Callers add items with initTabItem, set bar-wide style fields through the setters, then
 * call updateTabs or refresh. applyItemStyles then copies those fields into every item, sizes the
 * tabs from the bar width and notifies the adapter, whose getView builds or reuses views and binds
 * them. While the strip is wider than the bar, dispatchDraw can paint edge shadows where content
 * is hidden, using bounds that onSizeChanged keeps current.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.PagerTabItem;
import com.bytedance.sdk.commonsdk.biz.proguard.lN0lu850lN0lu857u850.RefreshBarTask;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

public class NovelBdPagerTabBar extends HorizontalScrollView {

    /**
     * Gradient stops for both edge shadows, from the edge inward: the first stop is translucent
     * and the other two have a zero alpha byte, so the shade fades out away from the edge.
     */
    public static final int[] SHADOW_COLORS = new int[]{
            0x99999999,
            0x00AAAAAA,
            0x00AAAAAA
    };

    public boolean boldTextWhenSelect; // 标题在被选中时是否设置为粗体
    public boolean showScrollShadows = false;   // 是否显示ScrollView滑动时两边的阴影

    public AdapterLinearLayout tabContainer = null; // 在HorizontalScrollView内部包含的标签容器
    public Drawable leftShadow = null;  // HorizontalScrollView左侧的阴影
    public Drawable rightShadow = null; // HorizontalScrollView右侧的阴影

    public PagerTabListener tabListener = null;
    public Adapter adapter = null;

    public int unselectedColor = -1; // 未被选中时标签的颜色
    public int selectedTextColor = -1; // 被选中时标签的颜色

    public ColorStateList textColorStateList = null;

    public int textSizePx = -1;
    public int itemBackgroundRes = 0; // 标题的背景

    /**
     * This initial value is in raw pixels but is replaced in the constructor by the same amount
     * converted from dp.
     */
    public int minTabWidth = 50;
    public NovelBdPagerTabBar(Context context) {
        this(context, null);
    }

    public NovelBdPagerTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelBdPagerTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The dp conversion happens before initLayout, so the first width calculation already uses
        // the density-scaled minimum.
        minTabWidth = com.bytedance.sdk.commonsdk.biz.proguard.dimen.DpUtils.dpToPx(50);
        initLayout(context);
    }

    public void setBoldTextWhenSelect(boolean boldWhenSelect) {
        this.boldTextWhenSelect = boldWhenSelect;
    }

    public void setItemBackgroundRes(int res) {
        this.itemBackgroundRes = res;
    }

    /**
     * Reads the adapter back from the container; it matches the adapter field because setAdapter
     * always writes both.
     */
    public Adapter getAdapter() {
        return tabContainer.getAdapter();
    }

    /**
     * Counts through the adapter field rather than the container, and returns 0 when no adapter
     * has been set.
     */
    public int getTabCount() {
        if (null != adapter) {
            return adapter.getCount();
        } else {
            return 0;
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setDividerDrawable(Drawable drawable) {
        if (null != tabContainer) {
            tabContainer.setDividerDrawable(drawable);
        }
    }

    public void setTabSpacing(int spacing) {
        if (null != tabContainer) {
            tabContainer.setDividerSize(spacing);
        }
    }

    public void setTabTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
    }

    public void setTabTextColor(ColorStateList colorStateList) {
        textColorStateList = colorStateList;
    }

    public void setDividerWidth(int position) {
        if (null != tabContainer) {
            tabContainer.setSelectedPosition(position);
        }
    }

    public int getContentWidth() {
        return tabContainer.getWidth();
    }

    public void setTabListener(PagerTabListener tabListener) {
        this.tabListener = tabListener;
        tabContainer.setPressListener(new AdapterLinearLayout.OnPressListener() {

        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        tabContainer.setAdapter(adapter);
    }

    public void setShowScrollShadows(boolean showScrollShadows) {
        this.showScrollShadows = showScrollShadows;
    }

    public void setSelectedPosition(int position) {
        if (null != tabContainer) {
            tabContainer.setSelectedPosition(position);
        }
    }

    public void setMinTabWidth(int tabWidth) {
        minTabWidth = tabWidth;
    }

    /**
     * With animate true, the work is posted as a RefreshBarTask on this view's message queue, so
     * it runs on a later pass of the UI thread rather than inside the caller.
     */
    public void updateTabs(boolean animate) {
        if (animate) {
            post(new RefreshBarTask(this));
        } else {
            applyItemStyles();
        }
    }

    public void refresh() {
        updateTabs(false);
    }

    /**
     * Shadows are painted after the children so they cover the tabs near the edges.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.showScrollShadows) {
            if (getChildCount() == 0) {
                return;
            }

            final int width = getWidth();
            final int offset = getScrollX();
            final int containerWidth = tabContainer.getMeasuredWidth();

            // Calculate whether we should draw the current shadows.
            final boolean drawLeft = offset > 0;
            // A right shadow is needed only while content remains past the right edge. Example:
            // bar width 400 and container 600 draw it at scrollX 0, but not at scrollX 200, since
            // 400 + 200 is no longer below 600.
            final boolean drawRight = (containerWidth > width)
                    && ((width + offset) < containerWidth);

            if (drawLeft || drawRight) {
                canvas.save();
                // The canvas is in scrolled content coordinates while the shadow bounds run from 0
                // to the view width, so shifting by scrollX pins the shadows to the visible edges.
                canvas.translate(offset, 0);
                if (drawLeft) {
                    this.leftShadow.draw(canvas);
                }
                if (drawRight) {
                    this.rightShadow.draw(canvas);
                }
                canvas.restore();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each shadow is 45 dp wide; at a display density of 2 this gives 90 px.
        final int shadowSize = (int) (45 * getResources().getDisplayMetrics().density);

        // Update the shadow bounds using the new dimensions.
        this.leftShadow.setBounds(0, 0, shadowSize, h);
        // The right shadow takes the last shadowSize pixels of the new width. Both drawables must
        // already exist, which initLayout ensures because the constructor calls it before any
        // layout.
        this.rightShadow.setBounds(w - shadowSize, 0, w, h);
    }

    /**
     * Being final, this method cannot be overridden, so the constructor always runs this exact
     * setup before any size change or draw uses the container or the shadows.
     */
    public final void initLayout(Context context) {
        tabContainer = new AdapterLinearLayout(context);
        tabContainer.setGravity(Gravity.CENTER);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Installs a default TabAdapter through setAdapter, so the adapter field and the
        // container's adapter start out the same.
        setAdapter(new TabAdapter(this.getContext()));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(tabContainer, params);

        this.leftShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                SHADOW_COLORS);
        this.rightShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                SHADOW_COLORS);
        // Stretches the container to the bar's width when its content is narrower, which lets tabs
        // with weight 1 share the full width.
        setFillViewport(true);

        // Sets the default text size in pixels from a dimension resource; applyItemStyles later
        // copies it into every item.
        setTabTextSize((int) getResources().getDimension(
                R.dimen.pager_tab_item_textsize));
    }

    /**
     * Returns null for an index outside 0..count-1 instead of throwing, and assumes the adapter's
     * items are PagerTabItem instances.
     */
    public PagerTabItem getTabItem(int position) {
        final int count = getTabCount();
        if (position < 0 || position >= count) {
            return null;
        }

        if (adapter != null) {
            return (PagerTabItem) adapter.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Does anything only when the adapter is a TabAdapter or a subclass of it; any other adapter
     * leaves the items and widths untouched.
     */
    public final void applyItemStyles() {
        Adapter baseAdapter = getAdapter();
        if (baseAdapter instanceof TabAdapter) {
            TabAdapter adapter = (TabAdapter)baseAdapter;
            ArrayList<PagerTabItem> tabs = adapter.items;
            if (null != tabs) {
                for (final PagerTabItem tab : tabs) {
                    tab.textColorStateList = textColorStateList;
                    tab.unselectedColor = unselectedColor;
                    tab.selectedColor = selectedTextColor;
                    // This bar-wide size replaces the per-item size that initTabItem set, so every
                    // tab ends up with the same text size.
                    tab.textSize = textSizePx;
                    tab.boldWhenSelected = boldTextWhenSelect;
                    tab.itemBackgroundRes = itemBackgroundRes;
                }
            }

            // Uses the bar's current width; before the first layout this is 0, and updateWidths
            // then leaves tabWidth at 0 so the tabs are weighted.
            adapter.updateWidths(minTabWidth, getWidth());
            // Notifies the adapter's observers so views are rebuilt with the new styles and
            // widths.
            adapter.notifyDataSetChanged();
        }
    }

    // Static accessors used from outside the bar
    public static PagerTabListener getTabListener(NovelBdPagerTabBar bar) {
        return bar.tabListener;
    }

    public static AdapterLinearLayout getTabContainer(NovelBdPagerTabBar bar) {
        return bar.tabContainer;
    }

    /**
     * Static entry point that runs the same styling pass as applyItemStyles on the given bar.
     */
    public static void refreshBar(NovelBdPagerTabBar bar) {
        bar.applyItemStyles();
    }


    /**
     * A null item is ignored. The item is only appended to the list, without a notification, so it
     * gets the bar styles and a width only at the next applyItemStyles, through updateTabs or
     * refresh.
     */
    public void initTabItem(PagerTabItem tabItem) {
        if (null == tabItem) {
            return;
        }
        // Gives the item the resource text size up front, in pixels, as setBdPagerTab expects.
        tabItem.textSize =(int) getResources().getDimension(
                R.dimen.pager_tab_item_textsize);
        // Items are added only when the adapter is a TabAdapter; with any other adapter the call
        // has no effect.
        Adapter tabAdapter = getAdapter();
        if (tabAdapter instanceof TabAdapter) {
            ((TabAdapter)tabAdapter).addItem(tabItem);
        }
    }


    /**
     * A tab view for NewTipsTabAdapter: a centered title with a small dot and a text badge placed
     * above and to the right of it, of which bindTab shows at most one.
     */
    public static class PagerNewTipsTabBarItem extends RelativeLayout {
        public PagerTabBarItem tabItem;
        public ImageView newDot;
        public TextView badgeView;
        public PagerNewTipsTabBarItem(Context context) {
            super(context);
            initViews(context);
        }

        /**
         * The width limits go to the inner title view, not to this container, so the title
         * ellipsizes while the dot and badge stay outside it.
         */
        public PagerNewTipsTabBarItem(Context context, int minWidth, int maxWidth) {
            super(context);
            initViews(context);

            tabItem.setMinWidth(minWidth);
            tabItem.setMaxWidth(maxWidth);
        }

        public PagerTabBarItem getTitleView() {
            return tabItem;
        }

        public void setTitleWidth(int minWidth, int maxWidth) {
            tabItem.setMinWidth(minWidth);
            tabItem.setMaxWidth(maxWidth);
        }

        /**
         * Badge text takes precedence: when it is non-empty the badge is shown and the dot hidden
         * even if showNewDot is set; the dot appears only without badge text, and neither appears
         * otherwise.
         */
        public void bindTab(PagerTabItem tabItem) {
            this.tabItem.setBdPagerTab(tabItem);
            if (!TextUtils.isEmpty(tabItem.badgeText)) {
                badgeView.setVisibility(VISIBLE);
                badgeView.setBackground(getResources().getDrawable(R.drawable.novel_common_badge_default_bg));
                badgeView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getColor(R.color.badge_text_color));
                // new dot hide when indicator visible
                newDot.setVisibility(GONE);
                badgeView.setText(tabItem.badgeText);
            } else if (tabItem.showNewDot) {
                // The badge is hidden explicitly because reused views may still show it from an
                // earlier binding.
                badgeView.setVisibility(GONE);
                newDot.setVisibility(VISIBLE);
                newDot.setImageDrawable(getResources().getDrawable(R.drawable.novel_customs_new_dot));
            } else {
                badgeView.setVisibility(GONE);
                newDot.setVisibility(GONE);
            }


        }

        /**
         * Builds the title first because the dot and badge layout rules refer to its id.
         */
        public final void initViews(Context context) {
            Resources resources = context.getResources();
             tabItem = new PagerTabBarItem(context);
             // The title needs a real id before the RIGHT_OF and ABOVE rules below are added;
             // without it those rules could not anchor to the title.
             tabItem.setId(com.bytedance.sdk.commonsdk.biz.proguard.iNoY7u909iNoY7u551u909.NovelViewUtils.getIdByName("R.id.msg_center_tab_title_id"));
             RelativeLayout.LayoutParams lpText = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpText.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(tabItem, lpText);

            //new_dot
             newDot = new ImageView(context);
            RelativeLayout.LayoutParams lpDot = new RelativeLayout.LayoutParams((resources.getDimensionPixelSize(R.dimen.novel_dimens_7dp)), resources.getDimensionPixelSize(R.dimen.novel_dimens_7dp));
            // The dot sits to the right of the title and above it, then shifts by a left margin
            // and a bottom margin.
            lpDot.addRule(RelativeLayout.RIGHT_OF, tabItem.getId());
            lpDot.addRule(RelativeLayout.ABOVE, tabItem.getId());
            lpDot.leftMargin = (int) resources.getDimension(R.dimen.novel_dimens_10dp);
            lpDot.bottomMargin = (int) resources.getDimension(R.dimen.novel_dimens_4dp);
            newDot.setVisibility(GONE);
            newDot.setImageResource(R.drawable.novel_customs_new_dot);
            addView(newDot, lpDot);

            //badgeView
            badgeView = new TextView(context);
            RelativeLayout.LayoutParams lpBadge = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpBadge.addRule(RelativeLayout.RIGHT_OF, tabItem.getId());
            lpBadge.addRule(RelativeLayout.ABOVE, tabItem.getId());
            lpBadge.leftMargin = (int) resources.getDimension(R.dimen.novel_dimens_10dp);
            // The badge uses the same anchor rules as the dot but a negative bottom margin, so it
            // sits closer to the title's top edge.
            lpBadge.bottomMargin = (int) resources.getDimension(R.dimen.novel_dimens_negative_10dp);
            badgeView.setVisibility(GONE);

            badgeView.setGravity(Gravity.CENTER);
            badgeView.setIncludeFontPadding(false);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            badgeView.setBackground(getResources().getDrawable(R.drawable.novel_common_badge_default_bg));
            badgeView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.getColor(R.color.badge_text_color));
            // Padding is derived from the text size in pixels: at density 2, 9 dp gives 18 px, so
            // h = 9 and v = (int) 1.26 = 1.
            int h = (int) (badgeView.getTextSize() * 0.5);
            int v = (int)(badgeView.getTextSize() * 0.07);
            badgeView.setPadding(h, 0, h, v);
            addView(badgeView, lpBadge);
        }

    }

    /**
     * A single-line, centered title that ellipsizes at the end; on selection it can switch both
     * its color and its weight.
     */
    public static class PagerTabBarItem extends AppCompatTextView {

        public boolean boldWhenSelected;
        /**
         * A value of -1 marks a color as unset; setSelected applies colors only when both fields
         * differ from -1.
         */
        public int unselectedColor = -1;
        public int selectedColor = -1;

        public PagerTabBarItem(Context context) {
            super(context, null, android.R.attr.textViewStyle);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.END);
        }

        /**
         * The text size is applied in pixels, so tabItem.textSize must already be a pixel value.
         */
        public void setBdPagerTab(PagerTabItem tabItem) {
            setText(tabItem.title);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tabItem.textSize);
            setBoldWhenSelect(tabItem.boldWhenSelected);

            // When a color state list is given, both explicit colors go back to -1, so setSelected
            // does not replace the state-list colors.
            if (null != tabItem.textColorStateList) {
                setTextColor(tabItem.textColorStateList);
                this.unselectedColor = -1;
                this.selectedColor = -1;
            } else {
                this.unselectedColor = tabItem.unselectedColor;
                this.selectedColor = tabItem.selectedColor;
            }
        }

        public PagerTabBarItem(Context context, int minWidth, int maxWidth) {
            super(context, null, android.R.attr.textViewStyle);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.END);
            setMinWidth(minWidth);
            setMaxWidth(maxWidth);
        }

        public void setBoldWhenSelect(boolean bold) {
            boldWhenSelected = bold;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);

            // 同时支持ColorStateList和selectColor设置字体颜色
            if (-1 != selectedColor && -1 != unselectedColor) {
                // The explicit pair is applied after super.setSelected, overriding any color the
                // view held before.
                setTextColor(selected ? this.selectedColor : this.unselectedColor);
            }
            if (boldWhenSelected) {
                // defaultFromStyle returns the default font family, so this bold switch also
                // replaces any custom typeface set earlier.
                Typeface tf = Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL);
                setTypeface(tf);
            }
            invalidate();
        }
    }

    /**
     * Item layout params, so that the weight set in TabAdapter.getView can be carried by the
     * container.
     */
    public static class TabLayoutParams extends AdapterLinearLayout.ItemLayoutParams {
        public TabLayoutParams(int w, int h) {
            super(w, h);
        }
    }

    /**
     * Builds a PagerTabBarItem for each PagerTabItem. tabWidth, minWidth and maxWidth are computed
     * by updateWidths and applied to views as they are created or rebound.
     */
    public static class TabAdapter extends BaseAdapter {
        public ArrayList<PagerTabItem> items = new ArrayList<PagerTabItem>();
        public Context context;
        /**
         * Fixed tab width in pixels; 0 means tabs are not fixed and instead share the space by
         * weight.
         */
        public int tabWidth;
        public int minWidth;
        public int maxWidth;

        public TabAdapter(Context context) {
            this.context = context;
        }

        /**
         * Requires the view to be a PagerTabBarItem, which createView in this class guarantees;
         * subclasses that change createView must change this method too.
         */
        public void bindView(Context context, int position, View view) {
            PagerTabItem item = items.get(position);
            PagerTabBarItem bdView = (PagerTabBarItem)view;
            bdView.setMinWidth(minWidth);
            bdView.setMaxWidth(maxWidth);
            bdView.setBdPagerTab(item);
        }

        public void addItem(PagerTabItem item) {
            items.add(item);
        }

        /**
         * Overridden by NewTipsTabAdapter to make the composite item; the view returned here has
         * to match what bindView casts to.
         */
        public View createView(Context context, ViewGroup parent) {
            return (View) new PagerTabBarItem(context, minWidth, maxWidth);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PagerTabItem item = items.get(position);
            View view = convertView;
            if (view == null) {
                // A new view gets tabWidth as its width and fills the container's height.
                TabLayoutParams params = new TabLayoutParams(tabWidth,
                        LayoutParams.MATCH_PARENT);
                // A width of 0 together with weight 1 lets every tab take an equal share of the
                // container's width.
                if (tabWidth == 0) {
                    params.weight = 1.0f;
                }

                view = (View) createView(context, parent);
                view.setLayoutParams(params);

                if (0 != item.itemBackgroundRes) {
                    view.setBackgroundResource(item.itemBackgroundRes);
                }

            } else {
                // A reused view keeps its params object and only its width is updated to the
                // current tabWidth.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (null != params) {
                    params.width = tabWidth;
                    // The weight can only be set on TabLayoutParams; other params types just get
                    // the width.
                    if (tabWidth == 0 && params instanceof TabLayoutParams) {
                        ((TabLayoutParams)params).weight = 1.0F;
                    }
                }

                if (0 != item.itemBackgroundRes) {
                    view.setBackgroundResource(item.itemBackgroundRes);
                }
            }

            // Binding runs for both new and reused views, so text, size, colors and width limits
            // always come from the current item.
            bindView(context, position, view);

            return view;
        }

        /**
         * minWidth is stored before either early return, so it is updated even when the bar width
         * or the item count is 0.
         */
        public void updateWidths(int minWidth, int totalWidth) {
            this.minWidth = minWidth;
            // With the width not yet known, tabs fall back to weighted layout.
            if (0 == totalWidth) {
                tabWidth = 0;
                return;
            }

            int count = getCount();
            // With no items, the old tabWidth and maxWidth are kept.
            if (count == 0) {
                return;
            }
            // Example: a 300 px bar with 3 tabs and a 50 px minimum gives an average of 100, so
            // tabWidth stays 0 and titles are capped at 100 px; with 10 tabs the average is 30, so
            // every tab is a fixed 50 px and the strip scrolls.
            int avgWidth = totalWidth / count;

            if (avgWidth < minWidth) {
                tabWidth = minWidth;
                maxWidth = minWidth;
            } else {
                tabWidth = 0;
                maxWidth = avgWidth;
            }
        }
    }

    /**
     * Like TabAdapter, but its views are PagerNewTipsTabBarItem, which adds a badge and a dot to
     * each title.
     */
    public static class NewTipsTabAdapter extends TabAdapter {

        public NewTipsTabAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(Context context, int position, View view) {
            PagerTabItem item = items.get(position);
            PagerNewTipsTabBarItem bdView = (PagerNewTipsTabBarItem)view;
            // The limits computed by updateWidths go to the inner title, and bindTab then chooses
            // between the badge and the dot.
            bdView.setTitleWidth(this.minWidth, this.maxWidth);
            bdView.bindTab(item);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {

            return new PagerNewTipsTabBarItem(context, minWidth, maxWidth);
        }
    }

    /**
     * Declares no methods; it is only the type stored by setTabListener and returned by
     * getTabListener.
     */
    public interface PagerTabListener {}

}
