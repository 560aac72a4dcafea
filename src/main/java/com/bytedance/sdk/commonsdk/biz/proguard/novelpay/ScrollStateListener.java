/*
 * Copies a list's scroll state into the isScrolling flag of the ListScrollTracker that
 * bindListView passed in. Position updates in onScroll are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.widget.AbsListView;

public class ScrollStateListener implements AbsListView.OnScrollListener {

    public final ListScrollTracker tracker;

    public ScrollStateListener(ListScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // idle clears the flag; touch scrolling and flinging set it
        switch (scrollState) {
            case 0:
                this.tracker.isScrolling = false;
                break;
            case 1:
            case 2:
                this.tracker.isScrolling = true;
                break;
            // Any other state value leaves isScrolling as it was.
            default:
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
