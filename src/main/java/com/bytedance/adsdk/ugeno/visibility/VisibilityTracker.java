/*
 * Chooses which list item is active while a RecyclerView scrolls, based on how much of each item's
 * tracked view is on screen. findMostCenteredPosition activates either the first qualifying
 * position or the one nearest a focus line, and keeps that item in currentHolder.
 * releaseIfInvisible applies the same visibility test to deactivate that item.
 */
package com.bytedance.adsdk.ugeno.visibility;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.util.UiUtils;
import com.bytedance.sdk.component.widget.recycler.LinearLayoutManager;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public class VisibilityTracker {

    public static int MODE_DEFAULT = 1;
    // Activates the first sufficiently visible item instead of the one closest to the focus line.
    public static int MODE_IMMEDIATE;
    private ItemAdapter.Exposable currentHolder;

    /**
     * A 200 px tall view needs at least 120 px visible to qualify.
     */
    private int visibleThreshold = 60;
    /**
     * MODE_IMMEDIATE has no initializer, so it is 0, and this starts in the nearest-to-focus mode
     * (1).
     */
    private int triggerMode = MODE_DEFAULT;

    private boolean isVisibleEnough(View view, int percent) {
        return view.getLocalVisibleRect(new Rect())
                && view.getVisibility() == View.VISIBLE
                && visibilityPercent(view) >= percent;
    }

    private int visibilityPercent(View view) {
        Rect visibleRect = new Rect();
        boolean visible = view.getLocalVisibleRect(visibleRect);
        // Returning -1 for off-screen or unmeasured views keeps them below any threshold of 0 or
        // more.
        if (!visible || view.getMeasuredHeight() <= 0) {
            return -1;
        }
        // Integer division rounds down: 119 px visible of 200 gives 59, which fails a threshold of
        // 60.
        return visibleRect.height() * 100 / view.getMeasuredHeight();
    }

    // Distance of the view's center from a focus line slightly above the middle of the screen.
    private int distanceFromCenter(View view) {
        // With a 2300 px screen the line is at 1000; a view with top 900 and height 300 has center
        // 1050, so its distance is 50.
        int focusY = (int) (UiUtils.getScreenHeight(view.getContext()) / 2.3);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewCenterY = location[1] + view.getHeight() / 2;
        return Math.abs(viewCenterY - focusY);
    }

    public void releaseIfInvisible() {
        if (currentHolder != null && currentHolder.getTrackedView() != null) {
            if (!isVisibleEnough(currentHolder.getTrackedView(), visibleThreshold)) {
                currentHolder.onInactive();
            }
        }
    }

    // Activates the visible item closest to the focus line and returns its position, or -1.
    public int findMostCenteredPosition(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = null;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        // Any other layout manager yields -1 without touching currentHolder.
        if (layoutManager == null) return -1;

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Entries are kept in ascending position order, and the distance test below is strict, so
        // a tie goes to the earlier position.
        Map<Integer, ItemAdapter.Exposable> focusMap = new LinkedHashMap<>();
        ItemAdapter.Exposable target = null;
        int targetIndex = -1;

        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);

            if (holder instanceof ItemAdapter.Exposable) {
                ItemAdapter.Exposable focusHolder = (ItemAdapter.Exposable) holder;
                View targetView = focusHolder.getTrackedView();

                if (targetView != null && isVisibleEnough(targetView, visibleThreshold)) {
                    if (triggerMode == MODE_IMMEDIATE) {
                        focusHolder.onActive();
                        currentHolder = focusHolder;
                        return i;
                    } else {
                        focusMap.put(i, focusHolder);
                    }
                }
            }
        }

        int minDispatch = Integer.MAX_VALUE;
        for (Map.Entry<Integer, ItemAdapter.Exposable> item : focusMap.entrySet()) {
            int distance = distanceFromCenter(item.getValue().getTrackedView());
            if (distance < minDispatch) {
                minDispatch = distance;
                target = item.getValue();
                targetIndex = item.getKey();
            }
        }

        // With no qualifying item, target is null, so the old item is deactivated and cleared.
        if (currentHolder != target) {
            if (currentHolder != null) {
                currentHolder.onInactive();
            }
            currentHolder = target;
        }
        // onActive is sent on every call that finds a target, even when it is unchanged.
        if (currentHolder != null) {
            currentHolder.onActive();
            return targetIndex;
        }
        return -1;
    }
}
