/*
 * Draws a draggable fast-scroll thumb beside a ListView and keeps it in step with the list. A
 * scroll listener on the list feeds handleScroll, which turns the visible range into a 0..1
 * fraction. It measures that fraction against the value seen at the very top and passes it to
 * updateThumbPosition, which decides scrollability and moves the bar into the visible or dragging
 * state. setState, one shared fade animator and a 6 s delayed hide task posted on the list fade
 * the drawables in and out, and drawing happens only while a fade is running or finished. Dragging
 * maps the touch y back to an item index plus a pixel offset and jumps the list there; initialize
 * supplies the list, drawables and sizes and registers the animator listeners the fade states rely
 * on.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ListScrollDispatcher;

/**
 * 快速滚动条
 **/
public class NovelListFastSrollBar extends View {

    /**
     * Drawable state arrays put on the thumb when dragging starts and when it ends.
     */
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[]{};
    /**
     * Last list size seen by drawScrollBar; both start at 0, so the first draw only records the
     * size.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    /**
     * Extra pixels added to the thumb width in onMeasure.
     */
    public int extraWidth;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public int thumbWidth;
    public int thumbHeight;
    public int trackWidth;
    /**
     * Recomputed by updateThumbPosition, and cleared when the whole content fits on the first
     * screen or the view is not taller than the thumb; drawScrollBar draws nothing while it is
     * false.
     */
    public boolean scrollable = false;
    /**
     * Interaction state (NONE, VISIBLE or DRAGGING), changed only through setState; touch is
     * ignored while it is NONE.
     */
    public int state = 0;
    private static final int STATE_NONE = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;
    /**
     * Set to DRAG on a thumb press and back to NONE on release; MOVE events scroll the list only
     * while it is DRAG.
     */
    public int touchState = 0;
    private static final int TOUCHING_NONE = 0;
    private static final int TOUCHING_DRAG = 2;
    /**
     * Thumb position as a fraction in [0, 1] of the free track height, which is the view height
     * minus the thumb height.
     */
    public float scrollFraction;
    /**
     * Shared by fade-in and fade-out; its animated value is the current alpha, and each new fade
     * starts from it.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * drawScrollBar draws only when this is not FADE_NONE; FadeAnimatorListener sets FADE_NONE or
     * FADE_IN_FINISH when a fade ends.
     */
    public int fadeState = 0;
    private static final int FADE_NONE = 0;
    private static final int FADE_IN = 1;
    private static final int FADE_IN_FINISH = 2;
    private static final int FADE_OUT = 3;
    /**
     * Raw fraction recorded while the list sits exactly at its top; handleScroll subtracts it so
     * the thumb starts at 0 even though the first screen already covers part of the list.
     */
    public float topScrollFraction = 0.0f;
    /**
     * Posted on the list with a 6000 ms delay by setState; it fades the bar out over 500 ms.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            fadeOut(500);
        }
    };
    /**
     * Registered by attachListView, either on the list or through scrollDelegate.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Do nothing.
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };
    public ListView listView;
    /**
     * Holds the visibleItemCount from the first handleScroll call made while it is 0; initialize
     * and detachListView reset it. The item count minus this value decides scrollability and the
     * drag mapping.
     */
    public int firstVisibleItem;
    /**
     * When set before attachListView, the scroll listener is registered with it under key 4
     * instead of directly on the list.
     */
    public ListScrollDispatcher scrollDelegate;

    /**
     * Turns the end of a fade into a final fade state.
     */
    private class FadeAnimatorListener extends AnimatorListenerAdapter {
        public boolean cancelled = false;

        @Override
        public void onAnimationCancel(Animator animation) {
            // Calling cancel on the animator also fires onAnimationEnd; this flag makes that end
            // callback return early, so the fade state set by the caller is kept.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cancelled) {
                cancelled = false;
                return;
            }
            if (fadeAnimator == null) {
                return;
            }
            // The final alpha tells which fade ended: 0 means a fade-out finished and the bar goes
            // to NONE, any other value means a fade-in completed.
            final float alpha = (Float) fadeAnimator.getAnimatedValue();
            if (alpha == 0) {
                fadeState = FADE_NONE;
                setState(STATE_NONE);
            } else {
                fadeState = FADE_IN_FINISH;
                invalidate();
            }
        }
    }

    private class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float alpha = (Float) animation.getAnimatedValue();
            // Maps alpha 0..1 to 0..255, e.g. 0.5 gives 127.
            int intergerAlpha = (int) (alpha * 255);
            if (thumbDrawable != null) {
                thumbDrawable.setAlpha(intergerAlpha);
            }
            if (trackDrawable != null) {
                trackDrawable.setAlpha(intergerAlpha);
            }
            invalidate();
        }
    }

    public NovelListFastSrollBar(Context context) {
        super(context);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Entering DRAGGING shows the pressed thumb and stops the pending hide, and any state except
     * NONE starts a fade-in. Leaving DRAGGING restores the normal thumb and, like entering
     * VISIBLE, reposts the 6 s hide; other changes, including DRAGGING to DRAGGING, only store the
     * state. updateThumbPosition passes VISIBLE on every scroll, so each scroll pushes the hide
     * back by 6 s.
     */
    private void setState(int state) {
        if (state == STATE_DRAGGING && this.state != STATE_DRAGGING) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(PRESSED_STATE_SET);
            }
            cancelHide();
        }

        if (state != STATE_NONE) {
            fadeIn();
        }
        invalidate();

        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(EMPTY_STATE_SET);
            }
        } else if (state != STATE_VISIBLE) {
            this.state = state;
            return;
        }

        // Restart the delayed hide after leaving the dragging state or becoming visible
        cancelHide();
        // The hide task runs on the list's handler, so with no list attached it is never
        // scheduled.
        if (listView != null) {
            listView.postDelayed(hideTask, 6000);
        }

        this.state = state;
    }

    /**
     * Passing the current list does nothing, and passing null only cancels the old list's pending
     * hide; detachListView clears the old list's listener before calling this.
     */
    public void attachListView(ListView list) {
        if (listView == list) {
            return;
        }

        if (listView != null) {
            cancelHide();
        }

        listView = list;
        if (listView != null) {
            if (scrollDelegate == null) {
                listView.setOnScrollListener(scrollListener);
            } else {
                scrollDelegate.putScrollListener(4, scrollListener);
            }
        }
    }

    /**
     * Sets both drawables to full alpha, gives the thumb and the track the same width and adds the
     * fade listeners to the shared animator.
     */
    public void initialize(ListView list, Drawable thumb, Drawable track,
                           int width, int height) {
        firstVisibleItem = 0;

        thumbDrawable = thumb;
        trackDrawable = track;
        thumbWidth = width;
        trackWidth = width;
        if (thumbDrawable != null) {
            thumbDrawable.setAlpha(255);
        }
        if (trackDrawable != null) {
            trackDrawable.setAlpha(255);
        }

        if (fadeAnimator != null) {
            fadeAnimator.addListener(new FadeAnimatorListener());
            fadeAnimator.addUpdateListener(new AlphaUpdateListener());
        }

        thumbHeight = height;

        attachListView(list);
    }

    public void setExtraWidth(int width) {
        extraWidth = width;
        invalidate();
    }

    public void setScrollDelegate(ListScrollDispatcher scrollDelegate) {
        this.scrollDelegate = scrollDelegate;
    }

    public final void cancelHide() {
        if (listView != null) {
            listView.removeCallbacks(hideTask);
        }
    }

    /**
     * The raw fraction counts the items before the last visible one, plus the visible part of that
     * last child, all divided by the total. Example: with 5 visible, the first at 10 and 50 in
     * total, (5 + 10 - 1) / 50 = 0.28. If the last child is 100 px tall with its top at 450 in a
     * 500 px list, 50 / 100 / 50 = 0.01 is added, giving 0.29.
     */
    public void handleScroll(AbsListView view, float firstVisibleItem, float visibleItemCount,
                             float totalItemCount) {
        if (view == null) {
            return;
        }
        // A list that is not laid out gives no usable child geometry.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }

        if (visibleItemCount == 0) {
            return;
        }

        if (this.firstVisibleItem == 0) {
            this.firstVisibleItem = (int) visibleItemCount;
        }

        final View firstVisibleItemChildView = view.getChildAt(0);

        final View visibleItemLastView = view.getChildAt((int) (visibleItemCount - 1f));

        if (totalItemCount == 0) {
            return;
        }

        float newScrollFraction =
                (visibleItemCount + firstVisibleItem - 1f) / totalItemCount;
        if (visibleItemLastView != null) {
            final float visibleItemLastViewHeight = visibleItemLastView.getHeight();
            final float visibleItemLastViewTop = visibleItemLastView.getTop();
            final float visibleItemBottom = view.getHeight() - visibleItemLastViewTop;
            if (visibleItemLastViewHeight != 0) {
                newScrollFraction += (visibleItemBottom / visibleItemLastViewHeight / totalItemCount);
            }
        }

        // The baseline is refreshed only when item 0 is first and its top is at 0; with the same
        // geometry at the top it is 4/50 + 0.01 = 0.09.
        if (firstVisibleItem == 0 && firstVisibleItemChildView != null
                && firstVisibleItemChildView.getTop() == 0) {
            topScrollFraction = newScrollFraction;
        }
        // A baseline of 1 means everything fits on the first screen, and returning here also
        // avoids a division by zero below.
        if (topScrollFraction == 1.0f) {
            scrollable = false;
            return;
        }
        // Rescales so the baseline maps to 0 and the end maps to 1, clamped to that range: (0.29 -
        // 0.09) / 0.91 ≈ 0.22.
        newScrollFraction = Math.max(
                Math.min((newScrollFraction - topScrollFraction) / (1.0f - topScrollFraction), 1.0f), 0.0f);
        if (scrollFraction != newScrollFraction) {
            scrollFraction = newScrollFraction;
            updateThumbPosition(scrollFraction);
        }
    }

    /**
     * Scrollable means the list holds more items than the first screen did, and when it is not, a
     * shown bar goes back to NONE. Otherwise NONE or VISIBLE becomes VISIBLE, which fades in and
     * restarts the hide timer, while DRAGGING is applied again, which fades in without scheduling
     * a hide.
     */
    public void updateThumbPosition(float scrollFraction) {
        if (listView == null) {
            return;
        }

        final int itemCount = listView.getCount();
        // While the field is still 0, the previous scrollable value is kept.
        if (firstVisibleItem > 0) {
            final int maxScrollItems = itemCount - firstVisibleItem;
            scrollable = maxScrollItems > 0;
        }

        if (!scrollable) {
            if (state != STATE_NONE) {
                setState(STATE_NONE);
            }
            return;
        }

        if (scrollable) {
            this.scrollFraction = scrollFraction;
        }
        if (state == STATE_NONE || state == STATE_VISIBLE) {
            setState(STATE_VISIBLE);
        }
        if (state == STATE_DRAGGING) {
            setState(STATE_DRAGGING);
        }
    }


    /**
     * Only y is compared: the thumb spans thumbHeight down from scrollFraction times the free
     * height. With height 1000, thumb 100 and fraction 0.5, y in [450, 550] hits.
     */
    public boolean hitsThumb(float x, float y) {
        final float offsetY = scrollFraction * (getHeight() - thumbHeight);
        return y >= offsetY && y <= offsetY + thumbHeight;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_NONE || event == null) {
            return false;
        }

        // Only a DOWN on the thumb returns true, which claims the gesture so that later MOVE and
        // UP events reach this view; every other path returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (hitsThumb(event.getX(), event.getY())) {
                touchState = TOUCHING_DRAG;
                setState(STATE_DRAGGING);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && state == STATE_DRAGGING) {
            setState(STATE_VISIBLE);
            touchState = TOUCHING_NONE;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && state == STATE_DRAGGING) {
            // Keeps the bar faded in for the whole drag.
            fadeIn();
            if (touchState == TOUCHING_DRAG) {
                //直接滚动到当前scrollfraction对应的位置
                final float thumbCenterY = event.getY();
                if (listView != null) {
                    final int itemCount = listView.getCount();
                    final int viewHeight = getHeight();
                    if (viewHeight <= thumbHeight) {
                        scrollable = false;
                        return false;
                    }
                    // The touch y is treated as the thumb centre, and thumbHeight / 2 is integer
                    // division; with view 1000, thumb 100 and y 550 this gives (550 - 50) / 900 ≈
                    // 0.556.
                    final float scrollFraction = Math.max(
                            Math.min((thumbCenterY - thumbHeight / 2) / (viewHeight - thumbHeight), 1),
                            0);
                    // With 50 items and a first screen of 5 this is 46.
                    int maxScrollItems = itemCount - firstVisibleItem + 1;
                    if (maxScrollItems == 0) {
                        return false;
                    }
                    // Target item (int)(46 × 0.556) + 1 = 26, so the target fraction is 26/46 ≈
                    // 0.565, and one item is 1/46 ≈ 0.0217 of the range.
                    final int allRealItemNum = (int) (maxScrollItems * scrollFraction) + 1;
                    final float calculatedScrollFraction = allRealItemNum / (float) maxScrollItems;
                    final float unOffsetScrollFraction = (1f / (float) maxScrollItems);
                    if (unOffsetScrollFraction == 0) {
                        return false;
                    }
                    //目标item与当前划动百分比的差值，换算为首个子视图高度的比例
                    final float offsetChildViewScrollFraction =
                            (calculatedScrollFraction - scrollFraction) / unOffsetScrollFraction;
                    if (listView == null) {
                        return false;
                    }
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        // (0.565 - 0.556) / 0.0217 ≈ 0.44 of an item; with a 120 px first child
                        // that is 53 px, so the list shows item 26 with its top 53 px below the
                        // list top.
                        final float offsetChildItemHeight = offsetChildViewScrollFraction * firstVisibleItemView.getHeight();
                        listView.setSelectionFromTop(allRealItemNum, (int) offsetChildItemHeight);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Starts a 500 ms fade to alpha 1 unless a fade-in is running or finished; a running fade-out
     * is cancelled first.
     */
    public void fadeIn() {
        if (fadeAnimator == null) {
            return;
        }

        switch (fadeState) {
            case FADE_NONE:
                break;
            case FADE_IN:
            case FADE_IN_FINISH:
                return;
            case FADE_OUT:
                fadeAnimator.cancel();
                break;
            default:
                return;
        }

        fadeState = FADE_IN;
        // Starting from the current alpha means a fade-out cancelled at 0.4 fades back in from
        // 0.4.
        fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 1);
        fadeAnimator.setDuration(500);
        fadeAnimator.setStartDelay(0);
        fadeAnimator.start();
    }

    /**
     * Fades to alpha 0 over duration ms from the current alpha; it does nothing while hidden or
     * already fading out, and cancels a running fade-in.
     */
    public void fadeOut(int duration) {
        if (fadeAnimator == null) {
            return;
        }

        switch (fadeState) {
            case FADE_NONE:
            case FADE_OUT:
                return;
            case FADE_IN:
                fadeAnimator.cancel();
            case FADE_IN_FINISH: // fall through
                break;
            default:
                return;
        }

        fadeState = FADE_OUT;
        fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 0);
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
    }

    /**
     * Resets the captured first-screen count and clears the old list's own scroll listener before
     * attaching the new list.
     */
    public void detachListView(ListView list) {
        firstVisibleItem = 0;
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
        attachListView(list);
    }

    /**
     * Redraws at once only while VISIBLE; in other states the new drawable appears at the next
     * draw.
     */
    public void setThumbDrawable(Drawable thumb) {
        thumbDrawable = thumb;
        if (state == STATE_VISIBLE) {
            invalidate();
        }
    }

    public void setTrackDrawable(Drawable track) {
        trackDrawable = track;
        if (state == STATE_VISIBLE) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScrollBar(canvas);
    }

    /**
     * The track is drawn full height from the top, and the thumb is drawn after moving the canvas
     * down by the thumb offset; the move is then undone so later drawing is not shifted.
     */
    public void drawScrollBar(Canvas canvas) {
        if (listView == null) {
            return;
        }
        // A list size change skips this frame, including the first draw from 0×0; any later change
        // also resets the state to NONE.
        if (lastWidth != listView.getWidth()
                || lastHeight != listView.getHeight()) {
            final boolean visible = (lastWidth != 0 || lastHeight != 0);
            lastWidth = listView.getWidth();
            lastHeight = listView.getHeight();
            if (visible) {
                setState(STATE_NONE);
            }
            return;
        }

        if (fadeState == FADE_NONE) {
            return;
        }
        if (!scrollable) {
            return;
        }

        final int viewHeight = getHeight();
        // E.g. fraction 0.22 in a 1000 px view with a 100 px thumb puts the thumb top at 198.
        final int viewTop = Math.min(Math.max((int) (scrollFraction * (viewHeight - thumbHeight)), 0), viewHeight);

        if (thumbDrawable != null) {
            thumbDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
        }
        if (trackDrawable != null) {
            trackDrawable.setBounds(0, 0, trackWidth, viewHeight);
        }

        if (trackDrawable != null) trackDrawable.draw(canvas);
        if (canvas != null) canvas.translate(0, viewTop);
        if (thumbDrawable != null) thumbDrawable.draw(canvas);
        if (canvas != null) canvas.translate(0, -viewTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the thumb width plus extraWidth, and the height from the parent measure is
        // kept.
        setMeasuredDimension(thumbWidth + extraWidth, getMeasuredHeight());
    }
}
