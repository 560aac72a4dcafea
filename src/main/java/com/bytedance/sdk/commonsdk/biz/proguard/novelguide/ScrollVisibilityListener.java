/*
 * Shows or hides the top and bottom gradient overlays of the reward dialog's list as it scrolls.
 * Each scroll callback reads the gradients, the adapter and the list from the dialog and returns
 * early if any of them is null, so nothing changes until the dialog has set them all up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

public class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    public final NovelRewardDialog dialog;

    public ScrollVisibilityListener(NovelRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View otherGradient;
        if (NovelRewardDialog.getGradientTop(this.dialog) == null || NovelRewardDialog.getGradientBottom(this.dialog) == null) {
            return;
        }
        if (NovelRewardDialog.getRewardAdapter(this.dialog) == null) {
            return;
        }
        if (NovelRewardDialog.getRewardList(this.dialog) == null) {
            return;
        }
        List<RewardItem2> items = NovelRewardDialog.getRewardAdapter(this.dialog).items;
        // With three items or fewer no gradient is touched; four or more go on to the position
        // checks below.
        if ((items != null ? items.size() : 0) <= 3) {
            return;
        }
        // At the top, the top gradient is hidden (8 is GONE) only when the first child sits
        // exactly at the list's top edge and is otherwise shown (0 is VISIBLE); the bottom
        // gradient is then shown.
        if (firstVisibleItem == 0) {
            View firstView = NovelRewardDialog.getRewardList(this.dialog).getChildAt(0);
            if (firstView == null || firstView.getTop() != 0) {
                NovelRewardDialog.getGradientTop(this.dialog).setVisibility(0);
            } else {
                NovelRewardDialog.getGradientTop(this.dialog).setVisibility(8);
            }
            otherGradient = NovelRewardDialog.getGradientBottom(this.dialog);
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            // The last item is visible: the bottom gradient is hidden only if the last child's
            // bottom equals the list height, and the top gradient is then shown.
            View lastView = NovelRewardDialog.getRewardList(this.dialog).getChildAt(NovelRewardDialog.getRewardList(this.dialog).getChildCount() - 1);
            if (lastView != null && lastView.getBottom() == NovelRewardDialog.getRewardList(this.dialog).getHeight()) {
                NovelRewardDialog.getGradientBottom(this.dialog).setVisibility(8);
            } else {
                NovelRewardDialog.getGradientBottom(this.dialog).setVisibility(0);
            }
            otherGradient = NovelRewardDialog.getGradientTop(this.dialog);
        } else {
            // Positions that are neither at the top nor at the end leave both gradients unchanged.
            return;
        }
        otherGradient.setVisibility(View.VISIBLE);
    }
}
