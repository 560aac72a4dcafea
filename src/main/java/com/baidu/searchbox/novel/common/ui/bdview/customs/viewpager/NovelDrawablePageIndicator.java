/*
 * Draws one drawable as a sliding tab indicator for a ViewPager and lets the user drive that pager
 * by tapping or dragging on the indicator. setViewPager registers this view as the pager's
 * page-change listener. From then on, onPageScrolled and onPageSelected update currentPosition and
 * positionOffset, request a redraw, and forward each callback to an optional secondary listener.
 * onDraw turns those two values into drawable bounds in one of three modes; the tab-width and
 * text-width modes measure label text taken from the tab bar given to setPagerTabBar. A pager with
 * an adapter must be bound before setCurrentItem is called, and touch input returns false while
 * none is bound.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.AppContextHolder;
import com.example.novelaarmerge.R;

import app.app.novel.ui.widget.viewpager.indicator.app.base.PageIndicator;

public class NovelDrawablePageIndicator extends View implements PageIndicator {
    /**
     * In fixed and tab-width modes the drawable's top is getPaddingTop() + getHeight() minus this
     * value, and its bottom is getHeight() - getPaddingBottom(), so with no padding this value is
     * the bar's height.
     */
    public float bottomMargin;
    /**
     * onDraw compares this with the MODE_ values; any other value skips setBounds, so the drawable
     * keeps whatever bounds it had before.
     */
    public int indicatorMode;
    public OnTabClickListener tabClickListener;
    /**
     * Fraction of one tab's width covered in fixed mode; it is 0 until setColorIndicator sets it.
     */
    public float widthRatio;
    /**
     * X of the active pointer at the last drag step; -1 is the "pointer not found" result of
     * getPointerX.
     */
    public float lastTouchX = -1.0f;
    public int activePointerId = -1;
    public boolean isDragging;
    public Drawable indicatorDrawable;

    public interface OnTabClickListener {
        void onSelectionDone();
    }

    public static int MODE_TEXT_WIDTH = 0;
    public static int MODE_FIXED_WIDTH = 1;
    public static int MODE_TAB_WIDTH = 2;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public NovelBdPagerTabBar pagerTabBar;
    /**
     * Index of the leftmost page in view while scrolling, as ViewPager reports it, so during a
     * swipe it can differ from the selected page.
     */
    public int currentPosition;
    public int scrollState;
    public ViewPager viewPager;
    /**
     * Fraction of the way from currentPosition toward the next page, 0 when settled.
     */
    public float positionOffset;
    /**
     * Extra pixels added outside the left edge (shadowLeft) and right edge (shadowRight) in fixed
     * and text modes; tab-width mode ignores them.
     */
    public float shadowLeft;
    public float shadowRight;
    /**
     * Measured label widths by tab index, created lazily in onDraw; a stored value of 0 or less
     * counts as unmeasured, so such tabs are measured again on every frame.
     */
    public SparseIntArray tabWidthCache;

    /**
     * Horizontal movement must exceed this before a press counts as a drag.
     */
    public int touchSlop;

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiDrawablePageIndicatorStyle);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorMode = MODE_TEXT_WIDTH;
        tabWidthCache = null;
        // Layout preview skips the attribute and configuration reads, so indicatorDrawable stays
        // null there; onDraw still returns early because no pager is bound.
        if (isInEditMode()) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawablePageIndicator, defStyle, 0);
        Drawable background = typedArray.getDrawable(R.styleable.DrawablePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        this.shadowLeft = typedArray.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_left, 0.0f);
        this.shadowRight = typedArray.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_right, 0.0f);
        indicatorDrawable = typedArray.getDrawable(R.styleable.DrawablePageIndicator_android_src);
        // Without an android:src attribute the indicator falls back to opaque white.
        if (indicatorDrawable == null) {
            indicatorDrawable = new ColorDrawable(0xFFFFFFFF);
        }

        typedArray.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = AppContextHolder.getScaledPagingTouchSlop(configuration);
    }

    /**
     * Width of a tab's label in the label's own paint. Plain TextView tabs and new-tips items
     * (through their title view) are supported; a missing tab bar, missing tab or other view type
     * gives 0.
     */
    public float getTabTextWidth(int position) {
        NovelBdPagerTabBar tabBar = this.pagerTabBar;
        if (tabBar == null) {
            return 0.0f;
        }
        // The tab bar's first child must be the row holding one child per tab; any other view type
        // there makes this cast throw ClassCastException.
        AdapterLinearLayout linearLayout = (AdapterLinearLayout) tabBar.getChildAt(0);
        if (linearLayout == null) {
            return 0.0f;
        }

        View child = linearLayout.getChildAt(position);
        TextPaint paint;
        String text;
        if (child == null || !(child instanceof TextView)) {
            if (!(child instanceof NovelBdPagerTabBar.PagerNewTipsTabBarItem)) {
                return 0.0f;
            }
            NovelBdPagerTabBar.PagerTabBarItem titleView = ((NovelBdPagerTabBar.PagerNewTipsTabBarItem) child).getTitleView();
            paint = titleView.getPaint();
            text = titleView.getText().toString();
        } else {
            TextView textView = (TextView) child;
            paint = textView.getPaint();
            text = textView.getText().toString();
        }
        return paint.measureText(text);
    }

    /**
     * Action codes are the masked MotionEvent values: 0 down, 1 up, 2 move, 3 cancel, 5 secondary
     * pointer down, 6 secondary pointer up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (super.onTouchEvent(ev)) {
            return true;
        }

        ViewPager viewPager = this.viewPager;
        if (viewPager == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }
        switch (ev.getAction() & 255) {
            // Falling through to return true claims the gesture, so the later events of the same
            // touch reach this view.
            case 0:
                this.activePointerId = ev.getPointerId(0);
                this.lastTouchX = ev.getX();
                break;
            case 1:
            case 3:
                // A lift without a drag is a tap that selects the tab under the finger; a cancel
                // never selects.
                if (!this.isDragging && (ev.getAction() & 255) != 3) {
                    int count = this.viewPager.getAdapter().getCount();
                    int tabWidth = getWidth() / count;
                    // Tabs are hit-tested as equal slices of the full width, ignoring padding; for
                    // example width 600 with 3 pages gives slices of 200, so x = 450 selects page
                    // 2.
                    int position = (int) (ev.getX() / tabWidth);
                    // Tapping the tab that is already current falls through to the reset below
                    // without notifying tabClickListener.
                    if (position != this.currentPosition) {
                        this.viewPager.setCurrentItem(position);
                        OnTabClickListener listener = this.tabClickListener;
                        if (listener != null) {
                            listener.onSelectionDone();
                        }
                        return true;
                    }
                }
                this.isDragging = false;
                this.activePointerId = -1;
                // Ending the fake drag lets the pager settle on a page once the finger leaves.
                if (this.viewPager.isFakeDragging()) {
                    this.viewPager.endFakeDrag();
                    break;
                }
                break;
            case 2:
                float pointerX = getPointerX(ev, this.activePointerId);
                if (pointerX == -1.0f) {
                    return false;
                }
                float f = pointerX - this.lastTouchX;
                // When the slop is first crossed, f is the whole distance since the press, so the
                // first fakeDragBy call covers that full distance; later moves pass only the step
                // since the previous move.
                if (!this.isDragging && Math.abs(f) > this.touchSlop) {
                    this.isDragging = true;
                }
                if (this.isDragging) {
                    this.lastTouchX = pointerX;
                    // The first dragging move starts a fake drag; if the pager refuses one, the
                    // move is consumed without scrolling.
                    if (this.viewPager.isFakeDragging() || this.viewPager.beginFakeDrag()) {
                        try {
                            this.viewPager.fakeDragBy(f);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                break;
            case 5:
                // The newly pressed finger becomes the active pointer, and its X becomes the new
                // baseline for drag deltas.
                int actionIndex = ev.getActionIndex();
                this.lastTouchX = getPointerX(ev, ev.getPointerId(actionIndex));
                if (this.lastTouchX == -1.0f) {
                    return false;
                }
                this.activePointerId = ev.getPointerId(actionIndex);
                break;
            case 6:
                int actionIndex2 = ev.getActionIndex();
                // If the lifted finger was the active one, tracking moves to the other of the
                // first two pointer indices; lifting index 0 picks index 1, and any other index
                // picks index 0.
                if (ev.getPointerId(actionIndex2) == this.activePointerId) {
                    this.activePointerId = ev.getPointerId(actionIndex2 == 0 ? 1 : 0);
                }
                this.lastTouchX = getPointerX(ev, this.activePointerId);
                if (this.lastTouchX != -1.0f) {
                    return true;
                }
                return false;
        }
        return true;
    }

    /**
     * Like getTabTextWidth for currentPosition, but only plain TextView tabs are measured; any
     * other tab gives 0, which makes text mode span the whole tab.
     */
    public float getTextWidth() {
        NovelBdPagerTabBar tabBar = this.pagerTabBar;
        if (tabBar == null) {
            return 0.0f;
        }
        AdapterLinearLayout linearLayout = (AdapterLinearLayout) tabBar.getChildAt(0);
        if (linearLayout == null) {
            return 0.0f;
        }
        View child = linearLayout.getChildAt(this.currentPosition);
        if (child == null || !(child instanceof TextView)) {
            return 0.0f;
        }
        TextView textView = (TextView) child;
        TextPaint textPaint = textView.getPaint();
        String charSequence = textView.getText().toString();
        return textPaint.measureText(charSequence);
    }

    /**
     * This listener receives all three page callbacks after the indicator has updated its own
     * state.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The order is needed: setCurrentItem throws unless a pager is already bound.
     */
    public void bindViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // onPageSelected only snaps the indicator while this state is 0.
        scrollState = state;
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example position 1 with offset 0.25 draws the indicator a quarter of the way from
        // tab 1 toward tab 2.
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While scrolling, onPageScrolled already tracks position and offset. Only idle selections jump
        // directly.
        if (scrollState == 0) {
            currentPosition = position;
            positionOffset = 0.0f;
            invalidate();
        }
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int currentPosition;
        super.onDraw(canvas);
        if (this.viewPager == null) {
            return;
        }
        int count = this.viewPager.getAdapter().getCount();
        if (count != 0) {
            // When the adapter has shrunk below the stored position, the position is clamped to
            // the last page; setCurrentItem asks for another redraw, and this frame draws nothing.
            if (this.currentPosition >= count) {
                setCurrentItem(count - 1);
                return;
            }
            int paddingLeft = getPaddingLeft();
            // Width of one tab across the padded area; for example 720 pixels, no padding and 4
            // pages give 180.
            float width = (((float) ((getWidth() - paddingLeft) - getPaddingRight())) / (count * 1.0f)) * 1.0f;
            float paddingTop = (float) getPaddingTop();
            float paddingTop2 = (float) (getHeight() - getPaddingBottom());
            int i = this.indicatorMode;
            if (i == MODE_FIXED_WIDTH) {
                // Fixed mode centres a bar of width * widthRatio in the tab; for example width
                // 180, ratio 0.5, position 1 and offset 0 give f = 180, f2 = 90 and f3 = 225, so
                // the bounds run from 225 to 315 before shadows.
                float f = (((float) this.currentPosition) + this.positionOffset) * width + ((float) paddingLeft);
                float f2 = width * this.widthRatio;
                float f3 = f + ((width - f2) / 2.0f);
                float paddingTop3 = ((float) getPaddingTop()) + ((float) getHeight()) + (-this.bottomMargin);
                this.indicatorDrawable.setBounds((int) (f3 - this.shadowLeft), (int) paddingTop3, (int) ((f2 + f3) + this.shadowRight), (int) paddingTop2);
            } else if (i == MODE_TAB_WIDTH) {
                currentPosition = this.currentPosition;
                if (this.tabWidthCache == null) {
                    this.tabWidthCache = new SparseIntArray(count);
                }
                int nextWidth2 = this.tabWidthCache.get(currentPosition);
                if (nextWidth2 <= 0) {
                    nextWidth2 = (int) getTabTextWidth(currentPosition);
                    this.tabWidthCache.put(currentPosition, nextWidth2);
                }
                int i2 = currentPosition + 1;
                int nextWidth3 = this.tabWidthCache.get(i2);
                // The next tab is measured only if it exists; past the last tab its width stays 0,
                // which matters only while the offset is above 0.
                if (nextWidth3 <= 0 && i2 < count) {
                    nextWidth3 = (int) getTabTextWidth(i2);
                    this.tabWidthCache.put(i2, nextWidth3);
                }
                float f4 = (float) nextWidth2;
                // indicator width interpolated between the current and the next tab text width
                float f5 = (nextWidth3 - nextWidth2) * this.positionOffset + f4;
                float f7 = (((float) this.currentPosition) + 0.5f + this.positionOffset) * width - f5 / 2.0f;
                float paddingTop4 = ((float) getPaddingTop()) + ((float) getHeight()) + (-this.bottomMargin);
                this.indicatorDrawable.setBounds((int) f7, (int) paddingTop4, (int) (f7 + f5), (int) paddingTop2);
            } else if (i == MODE_TEXT_WIDTH) {
                // Text mode spans the full padded height, inset on each side by (width -
                // textWidth) / 2; a 180-wide tab with a 100-wide label is inset 40 per side, and a
                // label wider than the tab gives a negative inset that widens the bar.
                float f8 = (((float) this.currentPosition) + this.positionOffset) * width + ((float) paddingLeft);
                float f9 = f8 + width;
                float textWidth = getTextWidth();
                float f10 = textWidth != 0.0f ? (width - textWidth) / 2.0f : 0.0f;
                this.indicatorDrawable.setBounds((int) ((f8 - this.shadowLeft) + f10), (int) paddingTop, (int) ((f9 + this.shadowRight) - f10), (int) paddingTop2);
            }

            this.indicatorDrawable.draw(canvas);
        }
    }

    /**
     * currentPosition is set at once instead of waiting for pager callbacks, so the indicator
     * jumps straight to the page.
     */
    public void setCurrentItem(int position) {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(position);
        this.currentPosition = position;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSavedInstanceState = super.onSaveInstanceState();
        PageIndicatorSavedState pivSavedState = new PageIndicatorSavedState(onSavedInstanceState);
        pivSavedState.currentPosition = currentPosition;
        return pivSavedState;
    }

    /**
     * The position is restored without moving the pager. The cast throws ClassCastException for
     * any state not made by onSaveInstanceState above.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        PageIndicatorSavedState pivSavedState = (PageIndicatorSavedState) state;
        super.onRestoreInstanceState(pivSavedState.getSuperState());
        currentPosition = pivSavedState.currentPosition;
        requestLayout();
    }

    /**
     * Clears the page-change listener of any previously bound pager (which removes whatever
     * listener that pager had) and rejects a pager with no adapter.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = view;
        this.viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * The int is written after the superclass state and read back in the same order; the two must
     * stay matched.
     */
    static class PageIndicatorSavedState extends BaseSavedState {

        public static final Parcelable.Creator<PageIndicatorSavedState> CREATOR
                = new Parcelable.Creator<PageIndicatorSavedState>() {
            public PageIndicatorSavedState createFromParcel(Parcel in) {
                return new PageIndicatorSavedState(in);
            }

            public PageIndicatorSavedState[] newArray(int size) {
                return new PageIndicatorSavedState[size];
            }
        };

        public int currentPosition;

        private PageIndicatorSavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        public PageIndicatorSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
    }

    /**
     * Returns -1 when the pointer id is no longer part of the event.
     */
    public final float getPointerX(MotionEvent ev, int pointerId) {
        int pointerIndex = ev.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            return -1.0f;
        }
        return ev.getX(pointerIndex);
    }

    /**
     * Switches to fixed-width mode with a solid colour; a ratio outside 0 to 1 becomes 1. Nothing
     * here calls invalidate, so the change shows at the next redraw.
     */
    public void setColorIndicator(int color, float ratio, float bottomMargin2) {
        this.indicatorMode = MODE_FIXED_WIDTH;
        this.indicatorDrawable = new ColorDrawable(color);
        if (ratio < 0.0f || ratio > 1.0f) {
            ratio = 1.0f;
        }
        this.widthRatio = ratio;
        this.bottomMargin = bottomMargin2;
    }

    /**
     * Tab-width and text modes measure labels from this bar; without it both measure 0.
     */
    public void setPagerTabBar(NovelBdPagerTabBar pagerTabBar2) {
        this.pagerTabBar = pagerTabBar2;
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
