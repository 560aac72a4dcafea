/*
 * A LinearLayout that builds one child view per item of an Android Adapter and redraws itself
 * whenever that adapter reports a data change. Items are separated by a margin of itemSpacing
 * pixels, and a divider drawable can be painted inside each gap. Touches go to a GestureDetector,
 * whose down and single-tap callbacks call handleDown and handleSingleTapUp. handleDown marks the
 * item under the finger as pressed after the tap timeout. Lifting or cancelling the touch, or
 * moving past touchSlop, clears that pressed state. A selector drawable is painted over whichever
 * child pressedPosition names.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.adapterlayout.ItemTapRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.adapterlayout.ReleasePressRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.pool.ObjectPool;

public class AdapterLinearLayout extends LinearLayout {

    public int itemSpacing = 0;

    public int dividerSize = 0;

    /**
     * Index of the child the selector drawable is painted over; -1 means no child, because
     * getChildAt returns null for that index.
     */
    public int pressedPosition = -1;

    public int touchSlop = 0;

    public int downY = 0;

    public int lastY = 0;

    public int selectedPosition = -1;

    /**
     * True while a delayed press is queued but has not run yet; handleTouchUp uses it to decide
     * whether the release runs at once or is delayed.
     */
    public boolean tapPending = false;

    /**
     * One Rect reused as the divider bounds and then as the selector bounds in each dispatchDraw,
     * so drawing allocates nothing.
     */
    public final Rect dividerBounds = new Rect();

    public final Rect hitRect = new Rect();

    public Drawable dividerDrawable = null;

    public Drawable selectorDrawable = null;

    public Adapter adapter = null;

    public PressTask pressTask = null;

    public Runnable releaseTask = null;

    public AdapterDataObserver dataObserver = new AdapterDataObserver();

    /**
     * Pool that holds detached children during relayoutChildren so the adapter can get them back
     * as convertView.
     */
    public ObjectPool<View> recycleBin = new ObjectPool<View>(100);

    public GestureDetector gestureDetector = null;

    public OnPressListener pressListener = null;

    public boolean showLastDivider = false;

    abstract class PressTask implements Runnable {
        public int position = -1;
    }

    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds every child rather than updating only the affected ones.
            relayoutChildren();
        }
    }

    public AdapterLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static boolean setTapPending(AdapterLinearLayout layout, boolean pending) {
        layout.tapPending = pending;
        return pending;
    }

    public static OnPressListener getPressListener(AdapterLinearLayout layout) {
        return layout.pressListener;
    }

    public static void cancelPress(AdapterLinearLayout layout) {
        layout.tapPending = false;
        layout.setPressedPosition(-1);
    }

    /**
     * Both spacing and divider size start at one density-scaled pixel, cast down; at density 2.0
     * each becomes 2, and at 0.75 each truncates to 0.
     */
    public final void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // 根据屏幕密度获得单条分隔线或分割线的大小
        int defaultSize = (int)(density * 1.0F);

        itemSpacing = defaultSize;
        dividerSize = defaultSize;

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Always returns true, so the GestureDetector keeps tracking the gesture and can later report
     * onSingleTapUp.
     */
    public boolean handleDown(MotionEvent event) {
        // 保存y坐标
        downY = (int) event.getY();

        int position = pointToPosition(((int) event.getX()), ((int) event.getY()));
        if (position < 0 || position >= adapter.getCount()) {
            return true;
        }

        View v = getChildAt(position);
        if (v == null) {
            return true;
        }

        // The press task is created once and reused; its position field is overwritten before each
        // post.
        if (pressTask == null) {
            pressTask = new PressTask() {
                @Override
                public void run() {
                    setPressed(true);
                    setPressedPosition(position);
                    invalidate();
                    tapPending = false;
                }
            };
        }

        v.setPressed(true);

        pressTask.position = position;
        // The layout-level highlight waits one tap timeout, so a touch that turns into a scroll
        // can be cancelled before the selector ever appears.
        postDelayed(pressTask, ViewConfiguration.getTapTimeout());
        tapPending = true;

        return true;
    }

    public boolean handleSingleTapUp(final MotionEvent event) {

        int position = pointToPosition(((int) event.getX()), ((int) event.getY()));
        if (position < 0 || position >= adapter.getCount()) {
            return true;
        }

        // The child index equals the adapter position, because relayoutChildren adds exactly one
        // child per item in order.
        final View v = getChildAt(position);

        postDelayed(new ItemTapRunnable(this, position, v), ViewConfiguration.getPressedStateDuration());

        return true;
    }

    public void handleTouchUp(MotionEvent event) {

        // 保存
        lastY = (int) event.getY();

        int deltaY = lastY - downY;
        // A vertical travel larger than touchSlop drops the pending press before any release logic
        // runs.
        if (Math.abs(deltaY) > touchSlop) {
            cancelPressOnMove(deltaY);
        }

        if (releaseTask == null) {
            releaseTask = new ReleasePressRunnable(this);
        }

        // 释放掉所有子节点的按下状态
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View v = getChildAt(i);
            if (v == null) {
                continue;
            }
            v.setPressed(false);
        }

        // If the press had not yet fired, the release is held back one tap timeout; otherwise it
        // runs immediately.
        if (tapPending) {
            postDelayed(releaseTask, ViewConfiguration.getTapTimeout());
        } else {
            releaseTask.run();
        }

        tapPending = false;
    }

    public void handleTouchCancel(MotionEvent event) {
        handleTouchUp(event);
    }

    public void setShowLastDivider(int show) {
    }

    public void relayoutChildren() {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        // The pool is emptied before and after the rebuild, so views from an earlier layout are
        // not offered again and no spare views stay referenced.
        recycleBin.items.clear();
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View v = getChildAt(i);
            recycleBin.recycle(v);
        }
        removeAllViews();

        int count = adapter.getCount();
        // Every item gets the same spacing margin except possibly the last: with three items and
        // showLastDivider false, the margins are itemSpacing, itemSpacing, 0.
        for (int i = 0, spacing = itemSpacing; i < count; i++) {
            View convertView = recycleBin.obtain();
            convertView = adapter.getView(i, convertView, this);
            if (convertView == null) {
                throw new NullPointerException("The view can not be null.");
            }

            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            if (params == null) {
                params = createDefaultLayoutParams();
            } else if (!(params instanceof LayoutParams)) {
                throw new IllegalArgumentException("The type of layout parameter must be LinearLayout.LayoutParams");
            }

            if (!showLastDivider && (i == (count - 1))) {
                spacing = 0;
            }

            // Spacing goes on the trailing side along the layout axis, which is the right margin
            // when horizontal and the bottom margin when vertical; any margin the adapter set on
            // that side is overwritten.
            int orientation = getOrientation();
            if (orientation == HORIZONTAL) {
                ((LayoutParams) params).rightMargin = spacing;
            } else {
                ((LayoutParams) params).bottomMargin = spacing;
            }

            // Selection is reapplied during each rebuild, so selectedPosition survives adapter
            // changes.
            convertView.setSelected(selectedPosition == i);
            addView(convertView, params);
        }

        recycleBin.items.clear();
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        /* no-op */
    }

    /**
     * Clipping to the bounds keeps the drawable from painting outside the gap even if it draws
     * past its own bounds.
     */
    public final void drawDivider(Canvas canvas, Rect bounds) {
        if (dividerDrawable == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(bounds);
        dividerDrawable.setBounds(bounds);
        dividerDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Dividers and the selector are drawn before super.dispatchDraw, so children paint on top
        // of them.
        int orientation = getOrientation();

        if (orientation == HORIZONTAL) {
            int count = showLastDivider ? getChildCount() : (getChildCount() - 1);
            if (dividerDrawable != null && count > 0) {
                int b = dividerSize;
                // The divider is centred in the gap: with itemSpacing 10 and dividerSize 4,
                // padding is 3, so the divider spans from the child edge plus 3 to the child edge
                // plus 7.
                int padding = (itemSpacing - b) / 2;
                Rect bounds = dividerBounds;
                bounds.top = getPaddingTop();
                bounds.bottom = getHeight() - getPaddingBottom();
                for (int i = 0; i < count; i++) {
                    View v = getChildAt(i);
                    int x = v.getRight();
                    bounds.left = x + padding;
                    bounds.right = bounds.left + b;
                    drawDivider(canvas, bounds);
                }
            }
        } else {
            int count = showLastDivider? getChildCount() : (getChildCount() - 1);
            if (dividerDrawable != null && count > 0) {
                int b = dividerSize;
                int padding = (itemSpacing - b) / 2;
                Rect bounds = dividerBounds;
                bounds.left = getPaddingLeft();
                bounds.right = getWidth() - getPaddingRight();
                for (int i = 0; i < count; i++) {
                    View v = getChildAt(i);
                    int y = v.getBottom();
                    bounds.top = y + padding;
                    bounds.bottom = bounds.top + b;
                    drawDivider(canvas, bounds);
                }
            }
        }

        if (selectorDrawable != null) {
            final View child = getChildAt(pressedPosition);
            if(child != null ) {
                final Rect bounds = dividerBounds;
                bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                selectorDrawable.setBounds(bounds);
                selectorDrawable.draw(canvas);
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each move is checked with a fixed distance of 5, so the press is cancelled only when
        // touchSlop is below 5.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            cancelPressOnMove(5);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                handleTouchCancel(event);
                break;
        }
        // Up and cancel are handled before the detector sees the event, so pressed states are
        // cleared whatever the detector returns.
        return gestureDetector.onTouchEvent(event);
    }

    private ViewGroup.LayoutParams createDefaultLayoutParams() {
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            return new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            return new ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The old adapter is unregistered first so its later changes no longer trigger a rebuild here;
     * passing null clears all children.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
        }

        relayoutChildren();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setItemSpacing(int itemSpacing) {
        // A rebuild happens only when the value actually changes.
        if (this.itemSpacing != itemSpacing) {
            this.itemSpacing = itemSpacing;
            relayoutChildren();
        }
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;

        // 如果项的间距与分隔线大小不同
        if (itemSpacing != dividerSize) {
            // 把项的间距设为分隔线大小
            itemSpacing = dividerSize;
            relayoutChildren();
        }

        invalidate();
    }

    public void setPressListener(OnPressListener l) {
        pressListener = l;
    }

    /**
     * 已知坐标位置获取子view索引的方法。
     */
    public int pointToPosition(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i --) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                final Rect hitRect = this.hitRect;
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
    *  如果移动过程太大 通知按下取消
    */
    public void cancelPressOnMove(int deltaY) {
        // Clearing pressedPosition removes the selector highlight on the next draw; the removed
        // callback only stops a press that has not fired yet.
        if (Math.abs(deltaY) > touchSlop) {
            removeCallbacks(pressTask);
            tapPending = false;
            setPressedPosition(-1);
        }
    }

    public void setSelectedPosition(int position) {
        // Only the child whose index matches is selected; a position of -1 or one past the end
        // deselects every child.
        this.selectedPosition = position;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View v = getChildAt(i);
            if (v != null) {
                v.setSelected(i == position);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setDividerDrawable(Drawable dividerDrawable) {

        this.dividerDrawable = dividerDrawable;

        // For a bitmap the divider size comes from its intrinsic width or height along the layout
        // axis, which also resets itemSpacing. Other drawable types keep the current size.
        if (dividerDrawable != null && dividerDrawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable)this.dividerDrawable;
            int orientation = getOrientation();
            setDividerSize(orientation == HORIZONTAL ? bd.getIntrinsicWidth()
                    : bd.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setPressedPosition(int position) {
        this.pressedPosition = position;
    }

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return handleDown(e);
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent event) {
            return handleSingleTapUp(event);
        }

    };

    /**
     * Implemented as a default method, so implementations only need to override the callback they
     * use.
     */
    public interface OnPressListener {

        /** An item was tapped. */
        default void onItemClick(AdapterLinearLayout parent, View view, int position) {
        }
    }

    public static class ItemLayoutParams extends LinearLayout.LayoutParams {
        public ItemLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
