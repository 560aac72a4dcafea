/*
 * A horizontal LinearLayout that holds a content view followed by a menu view of fixed width, and
 * reveals the menu by scrolling itself left by up to menuSize pixels as the finger drags.
 * onInterceptTouchEvent decides, once a drag passes the touch slop, whether the gesture is
 * horizontal (taken here) or vertical (left to parents). onTouchEvent then follows the finger with
 * scrollTo, clamped to 0..menuSize, and on release autoSettle animates to fully open or fully
 * closed and reports the state to an optional listener. Optional ViewPager, CardView and
 * RecyclerView references are asked to stop or resume intercepting so that scrolling parents do
 * not take the gesture.
 */
package com.hz.wzsdk.core.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;

/**
 * 左滑显示菜单的侧滑布局
 */
public class LeftSlideView extends LinearLayout {
    public static final String TAG = "LeftSlideView";
    private StatusChangeListener statusChangeListener;
    private View contentView;
    private int contentLayoutId;
    private View menuView;
    private int menuLayoutId;
    /**
     * Width in pixels of the menu view and also the largest scroll offset. It must be read before
     * setMenuView runs, because that method uses it as the menu width.
     */
    private int menuSize;
    /**
     * Length in milliseconds of the settle and close animations.
     */
    private int duration = 200;

    /**
     * Holds the raw X at touch-down plus the scroll offset at that moment, so that downX - rawX
     * gives the target scroll directly. Example: menu open at 200, finger down at 500 gives 700;
     * moving to 600 gives offset 100.
     */
    private float downX;
    private float downY;
    private int touchSlop;

    private ViewPager viewPager;
    private CardView cardView;
    private RecyclerView recyclerView;

    private ValueAnimator animator;
    /**
     * True while the RecyclerView has not yet been sent a request during the current gesture. It
     * goes false after the first request and is reset to true on up or cancel, so the request is
     * sent at most once per gesture.
     */
    private boolean disallowIntercept = true;
    private Context mContext;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes that are absent fall back to the dp_67 dimension and the two default layouts.
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.LeftSlideView);
        menuSize = (int) type.getDimension(R.styleable.LeftSlideView_menuSize, ResUtils.getDimens(R.dimen.dp_67));
        contentLayoutId = type.getResourceId(R.styleable.LeftSlideView_contentSource, R.layout.layout_collect_list_item_left);
        menuLayoutId = type.getResourceId(R.styleable.LeftSlideView_menuSource, R.layout.layout_left_slide_default_menu);
        // The views are inflated with this as parent only to get layout params, then attached
        // through the setters. addView appends, so the content is added before the menu and sits
        // to its left.
        setContentView(LayoutInflater.from(context).inflate(contentLayoutId, this, false));//加载内容布局
        setMenuView(LayoutInflater.from(context).inflate(menuLayoutId, this, false));//加载菜单布局
        // Recycled only after every attribute has been read.
        type.recycle();
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        setBackgroundColor(Color.TRANSPARENT);
        // Horizontal orientation places the menu to the right of the content, where scrolling left
        // brings it into view.
        setOrientation(HORIZONTAL);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        contentView.setTag("contentView");
        //移除已添加的旧内容布局
        View oldView = findViewWithTag("contentView");
        if (oldView != null) {
            removeView(oldView);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(this.contentView, params);
    }

    public View getContentView() {
        return contentView;
    }

    public void setMenuView(View menuView) {
        this.menuView = menuView;
        menuView.setTag("menuView");
        //移除已添加的旧菜单布局
        View oldView = findViewWithTag("menuView");
        if (oldView != null) {
            removeView(oldView);
        }
        // The menu is exactly menuSize wide, which matches the largest scroll offset allowed in
        // onTouchEvent.
        LayoutParams params = new LayoutParams(menuSize, LayoutParams.MATCH_PARENT);
        addView(this.menuView, params);
    }

    public View getMenuView() {
        return menuView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN://按下动作，取消动画监听手指触摸点
                cancelAnimation();
                // Adding getScrollX() lets a drag that starts with the menu open continue from the
                // current offset instead of jumping back to 0.
                downX = ev.getRawX() + getScrollX();
                downY = ev.getRawY();
                if (viewPager != null) {
                    viewPager.requestDisallowInterceptTouchEvent(true);
                }
                if (cardView != null) {
                    cardView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative target offset means the finger moved right of the closed position.
                // The event is left to the parent while the ViewPager is still kept from
                // intercepting.
                if (downX - ev.getRawX() < 0) {//向右滑动
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                        disallowIntercept = false;
                    }
                    if (viewPager != null) {
                        viewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
                // downX - rawX - scrollX is the horizontal distance moved since touch-down.
                // Example: down at 500 with scroll 0, move to 480 with dy 30: horizontal 20,
                // vertical 30, so if the slop is no more than 30 the gesture goes to the parent.
                if (Math.abs(ev.getRawY() - downY) >= touchSlop && Math.abs(ev.getRawY() - downY) > Math.abs(downX - ev.getRawX() - getScrollX())) {//上下滑动宽度比水平滑动的宽度要大，那么事件交给上层滑动布局
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                        disallowIntercept = false;
                    }
                    return false;
                }
                // A horizontal drag past the slop that is at least as large as the vertical one is
                // intercepted, and the RecyclerView is told not to take the rest of it.
                if (Math.abs(downX - ev.getRawX() - getScrollX()) >= touchSlop && Math.abs(ev.getRawY() - downY) <= Math.abs(downX - ev.getRawX() - getScrollX())) {
                    //水平滑动且上下滑动的宽度比水平滑动的宽度要小，那么拦截事件由本布局处理
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        disallowIntercept = false;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://事件结束
                // The reset happens only when a RecyclerView is set, since the flag only matters
                // for it.
                if (recyclerView != null) {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    disallowIntercept = true;
                }
                break;
        }
        // Any other case falls through to LinearLayout's default handling, so children keep
        // receiving the events.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN://按下动作，取消动画监听手指触摸点
                // This repeats the touch-down setup for gestures that reach this view directly
                // because no child consumed ACTION_DOWN.
                downX = ev.getRawX() + getScrollX();
                downY = ev.getRawY();
                cancelAnimation();
                if (viewPager != null) {
                    viewPager.requestDisallowInterceptTouchEvent(true);
                }
                if (cardView != null) {
                    cardView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX - ev.getRawX() < 0) {//向右滑动
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                        disallowIntercept = false;
                    }
                    if (viewPager != null) {
                        viewPager.requestDisallowInterceptTouchEvent(true);
                        disallowIntercept = false;
                    }
                }

                if (Math.abs(ev.getRawY() - downY) >= touchSlop && Math.abs(ev.getRawY() - downY) > Math.abs(downX - ev.getRawX() - getScrollX())) {//上下滑动宽度比水平滑动的宽度要大，那么事件交给上层滑动布局
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                        disallowIntercept = false;
                    }
                }
                if (Math.abs(downX - ev.getRawX() - getScrollX()) >= touchSlop && Math.abs(ev.getRawY() - downY) <= Math.abs(downX - ev.getRawX() - getScrollX())) {
                    //水平滑动且上下滑动的宽度比水平滑动的宽度要小，那么事件由本布局处理
                    if (recyclerView != null && disallowIntercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        disallowIntercept = false;
                    }
                }

                // move is the target scroll offset before clamping.
                float move = downX - ev.getRawX();
                // When the finger overshoots, downX is rebased so that reversing direction
                // responds at once. Example: menuSize 200, downX 700, finger at 450 gives move
                // 250, so downX becomes 650; moving back to 500 then gives 150.
                if (move > menuSize) {
                    downX = ev.getRawX() + menuSize;
                }
                // Likewise, a drag past the closed edge rebases downX to the finger, so that
                // dragging left again opens from 0.
                if (move < 0) {
                    downX = ev.getRawX();
                }

                move = move > menuSize ? menuSize : move;//大于菜单布局宽度最大只能为菜单宽度
                move = (move < 0 ? 0 : move);//小于0修正为0
                if (move <= menuSize && move >= 0) {
                    scrollTo((int) move, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://事件结束，调用自动滚动方法吸附到合适的位置
                if (recyclerView != null) {
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    disallowIntercept = true;
                }
                autoSettle();
                break;
        }
        // Returning true keeps the remaining events of the gesture coming to this view.
        return true;
    }

    /**
     * 自动滚动方法，根据滑动的距离吸附到合适的位置
     */
    private void autoSettle() {
        int scrollX = getScrollX();
        // If the view already rests at an edge, no animation runs and only the state is reported:
        // true when fully open.
        if (scrollX == menuSize || scrollX == 0) {
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChanged(scrollX == menuSize ? true : false);
            }
            return;
        }
        cancelAnimation();
        // The threshold uses integer division, so with menuSize 201 the cutoff is 100. Example:
        // menuSize 200 and scrollX 120 animates from 120 to 200 and reports true.
        if (scrollX >= menuSize / 2) {//大于总宽度的一半那么吸附到菜单最大宽度
            animator = ValueAnimator.ofInt(scrollX, menuSize);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int keyFrame = (int) animation.getAnimatedValue();
                    scrollTo(keyFrame, 0);
                }
            });
            animator.setDuration(duration);
            animator.start();
            // The listener is told the new state as the animation starts, not when it finishes.
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChanged(true);
            }
        } else {//否则吸附到原来的位置
            animator = ValueAnimator.ofInt(scrollX, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int keyFrame = (int) animation.getAnimatedValue();
                    scrollTo(keyFrame, 0);
                }
            });
            animator.setDuration(duration);
            animator.start();
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChanged(false);
            }
        }
    }

    /**
     * 关闭菜单，时间为上面设置的duration
     */
    public void closeMenu() {
        int scrollX = getScrollX();
        // closeMenu does nothing when the menu is already closed. It never notifies the listener.
        if (scrollX == 0) return;
        cancelAnimation();
        animator = ValueAnimator.ofInt(scrollX, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int keyFrame = (int) animation.getAnimatedValue();
                scrollTo(keyFrame, 0);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 取消动画
     */
    private void cancelAnimation() {
        if (animator == null) return;
        // end() first jumps the running animation to its final value, which fires the update
        // listener and scrolls to that target. The running animation therefore finishes at its
        // target instead of stopping partway.
        animator.end();
        animator.cancel();
        animator = null;
    }

    /**
     * The three setters below register views that take part in intercept requests. Each of them
     * may be left null, and the touch handlers skip a null view.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * Receives true when the menu settles or is animating open, and false when it settles or is
     * animating closed.
     */
    public interface StatusChangeListener {
        void onStatusChanged(boolean status);
    }
}
