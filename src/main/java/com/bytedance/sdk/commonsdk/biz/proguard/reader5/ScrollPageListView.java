package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ReadProgressHolder;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.controller.ReaderPresenter;

/**
 * A page view that supports scrolling.
 * <p>
 * This view uses a list view to implement the scrolling behavior
 * and we need to intercept touch events to determine when to load next or
 * previous page items.
 */
public class ScrollPageListView extends ShiftPageListView {

    public final AppContextHolder controller;
    public final int startPage;
    public final boolean reversed;
    public final int pageCount;

    public ScrollPageListView(AppContextHolder controller, Context context, int startPage, boolean reversed, int pageCount) {
        super(context);
        this.controller = controller;
        this.startPage = startPage;
        this.reversed = reversed;
        this.pageCount = pageCount;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // No action is taken when it is busy: the presenter is busy while it opens the book
        // (isBookLoading, its only busy state; the list is not ready then either).
        ReaderPresenter host = (ReaderPresenter) ReaderHolder.presenter;
        // Returning false here consumes nothing and skips super, so the whole gesture is dropped
        // while the reader is busy or no list view is attached.
        if ((host != null && host.isBookLoading()) || AppContextHolder.getListView(controller) == null) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Record the first touch point
                AppContextHolder.setTouchDownY(controller, ev.getY());
                // Direction 0 means undecided until release; the release sets 1 when the finger
                // moved down and 2 when it moved up.
                AppContextHolder.getListView(controller).setScrollDirection(0);
                break;

            case MotionEvent.ACTION_UP:
                // Stop the fling unless one is already running
                if (!AppContextHolder.isFlinging(controller)) {
                    AppContextHolder.stopFling(controller);
                }

                // Set the friction factor according to the type of the last visible item
                int itemViewType = AppContextHolder.getAdapter(controller).getItemViewType(
                        AppContextHolder.getListView(controller).getLastVisiblePosition());
                // Page items get 20 times the system scroll friction and other items 4 times, so
                // flings over pages stop sooner; with a system friction of 0.015 that is 0.3
                // against 0.06.
                if (controller.isPageItemType(itemViewType)) {
                    AppContextHolder.getListView(controller)
                            .setFriction(ViewConfiguration.getScrollFriction() * 20f);
                } else {
                    AppContextHolder.getListView(controller).setFriction(ViewConfiguration.getScrollFriction() * 4f);
                }

                // The 20-pixel threshold separates swipes from taps: a release within 20 pixels of
                // the down point in either direction, exactly 20 included, counts as a tap.
                float y = ev.getY();
                // Finger moved down by more than 20 pixels
                if (y - AppContextHolder.getTouchDownY(controller) > 20) {
                    AppContextHolder.getListView(controller).setScrollDirection(1);

                    // Earlier pages load only when the first item is already visible and some
                    // pages are pending.
                    if (AppContextHolder.getListView(controller).getFirstVisiblePosition() == 0) {
                        if (controller.getPendingPages() > 0) {
                            controller.preloadNeighbors(false);
                        }
                    }
                } else if (AppContextHolder.getTouchDownY(controller) - y > 20) {
                    // Finger moved up by more than 20 pixels
                    AppContextHolder.getListView(controller).setScrollDirection(2);

                    // The tail page check runs only after pages were actually requested.
                    if (controller.isAtListEnd(AppContextHolder.getListView(controller))) {
                        controller.preloadNeighbors(true);
                        controller.showLastPageIfNeeded();
                    }
                    // Treated as a tap
                } else {
                    if (AppContextHolder.getProgressHolder(controller) == null) {
                        AppContextHolder.setProgressHolder(controller, new ReadProgressHolder());
                    }
                    // With a count of zero the tap position is posted to HeightMeasurer on the
                    // list's queue; otherwise the count is used as the current page to scroll by
                    // the tap position.
                    if (AppContextHolder.getProgressHolder(controller).count == 0) {
                        AppContextHolder.getListView(controller).post(new HeightMeasurer(this, y));
                    } else if (AppContextHolder.getProgressHolder(controller).count != 0) {
                        int currentPage = AppContextHolder.getProgressHolder(controller).count;
                        AppContextHolder.onTapAt(controller, y, currentPage);
                    }
                }
                break;
        }

        // Every event that passed the busy check still reaches super, including the ones handled
        // above.
        return super.onTouchEvent(ev);
    }

}
