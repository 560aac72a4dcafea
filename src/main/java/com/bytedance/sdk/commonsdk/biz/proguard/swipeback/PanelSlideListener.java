/*
 * Receives slide events from the activity's sliding pane and keeps the swipe-back visuals in step.
 * On each slide it fades the scrim, passes the event to up to two further listeners held by the
 * activity, and sets the activity's panel offset from position. A fully opened panel counts as a
 * finished swipe and closes the activity with no transition; a closed panel only resets the
 * offset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

public class PanelSlideListener implements NovelSlidingPaneLayout.SlideListener {
    public final SwipeBackActivity activity;
    public final int position;

    public PanelSlideListener(SwipeBackActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onPanelSlide(View panel, float slideOffset) {
        View shadowView = SwipeBackActivity.getSlidingPanelWrapper(activity).scrim;
        if (shadowView != null) {
            // Alpha is 1 when closed and 0 when fully open; any slideOffset above 1 is clamped to
            // 0 rather than going negative.
            float alpha = 1.0f - slideOffset;
            if (alpha < 0.0f) {
                alpha = 0.0f;
            }
            shadowView.setAlpha(alpha);
        }
        if (SwipeBackActivity.getPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getPanelListener(activity)).onPanelSlide(panel, slideOffset);
        }
        if (SwipeBackActivity.getSecondaryPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getSecondaryPanelListener(activity)).onPanelSlide(panel, slideOffset);
        }
        // A quarter of position, truncated by the shift: 402 gives 100, so the offset moves from
        // -100 at slideOffset 0 to 0 at 1.
        float panelOffset = (float) (position >> 2);
        SwipeBackActivity.setPanelOffset(activity, (slideOffset * panelOffset) - panelOffset);
    }

    public void onPanelOpened(View panel) {
        if (SwipeBackActivity.getPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getPanelListener(activity)).onPanelOpened(panel);
        }
        if (SwipeBackActivity.getSecondaryPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getSecondaryPanelListener(activity)).onPanelOpened(panel);
        }
        SwipeBackActivity.setPanelOffset(activity, 0.0f);
        // Swipe completed: detach the listener and close the activity without animation
        NovelSlidingPaneLayout slidingPane = SwipeBackActivity.getSlidingPanelWrapper(activity).slidingPaneLayout;
        if (slidingPane != null) {
            // Detached before finish so that no later slide events reach this listener while the
            // activity closes.
            slidingPane.setSlideListener(null);
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public void onPanelClosed(View panel) {
        if (SwipeBackActivity.getPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getPanelListener(activity)).onPanelClosed(panel);
        }
        if (SwipeBackActivity.getSecondaryPanelListener(activity) != null) {
            ((PanelSlideListener) SwipeBackActivity.getSecondaryPanelListener(activity)).onPanelClosed(panel);
        }
        // Resets to 0, not to the -position/4 that a slide event at offset 0 would set.
        SwipeBackActivity.setPanelOffset(activity, 0.0f);
    }
}
