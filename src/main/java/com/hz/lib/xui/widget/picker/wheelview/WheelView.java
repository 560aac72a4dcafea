package com.hz.lib.xui.widget.picker.wheelview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.wheel.WheelFlingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.wheel.WheelHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.wheel.WheelScrollTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scroll state of a picker wheel: the offset of the wheel in pixels (totalScrollY), rows of
 * itemHeight starting at initPosition. Drags move the offset, flings run a WheelFlingTask and
 * every stop runs a WheelScrollTask that settles on the nearest row; the tasks talk back through
 * the WheelHandler returned by getHandler.
 */
public class WheelView extends View {

    /**
     * What ended the last scroll: a tap, a fling or a drag.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * Divider drawn across the whole width, or only as wide as the text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    private static final long TASK_PERIOD_MS = 10;

    private final WheelHandler handler = new WheelHandler(this);
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;
    private float totalScrollY;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;
    private boolean loop;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 16 * getResources().getDisplayMetrics().scaledDensity * 2.4f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTask();
                future = executor.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY),
                        0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelTask() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Settles the wheel on the nearest row: a WheelScrollTask walks the remaining offset.
     */
    public void smoothScroll(ACTION action) {
        cancelTask();
        // a settle posted before the wheel left its window finds the executor shut down
        if (itemHeight <= 0 || executor.isShutdown()) {
            return;
        }
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        if (offset > itemHeight / 2f) {
            offset = (int) (itemHeight - offset);
        } else {
            offset = -offset;
        }
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, offset), 0, TASK_PERIOD_MS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Records the row the wheel stopped on (wrapped when the wheel loops, clamped otherwise).
     */
    public void onItemSelected() {
        int index = initPosition + (itemHeight <= 0 ? 0 : Math.round(totalScrollY / itemHeight));
        if (itemsCount <= 0) {
            selectedItem = 0;
        } else if (loop) {
            selectedItem = ((index % itemsCount) + itemsCount) % itemsCount;
        } else {
            selectedItem = Math.max(0, Math.min(itemsCount - 1, index));
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTask();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (itemsCount - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTask();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
