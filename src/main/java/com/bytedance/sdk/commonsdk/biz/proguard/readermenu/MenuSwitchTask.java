/*
 * Runnable that applies a bubble tip's current position. Position 0 removes the tip and its
 * optional touch and mask views. Any other value shows the tip with an arrow, places it,
 * optionally animates it in, aligns the mask over the anchor and schedules the hide timeout. All
 * state is read and written through BubbleTip's static accessors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.view.ArrowView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;

public class MenuSwitchTask implements Runnable {
    public final BubbleTip owner;

    public MenuSwitchTask(BubbleTip bubbleTip) {
        owner = bubbleTip;
    }

    @Override
    public void run() {
        int currentPos = BubbleTip.getPosition(owner);
        // position 0 removes the tip and its helper views
        if (currentPos == 0) {
            BubbleTip.getContentView(owner).removeView(BubbleTip.getBubbleView(owner));
            if (BubbleTip.isTouchViewEnabled(owner) && BubbleTip.getTouchView(owner) != null) {
                BubbleTip.getContentView(owner).removeView(BubbleTip.getTouchView(owner));
            }
            if (BubbleTip.isMaskEnabled(owner) && BubbleTip.getMaskView(owner) != null) {
                BubbleTip.getContentView(owner).removeView(BubbleTip.getMaskView(owner));
            }
            return;
        }

        // Position 1 uses the down arrow with direction 4 and hides the up arrow. Every other
        // nonzero position uses the up arrow with direction 2 and hides the down arrow.
        if (currentPos == 1) {
            BubbleTip.setArrowContainer(owner, BubbleTip.getArrowDown(owner));
            if (BubbleTip.getArrowDown(owner) instanceof ArrowView) {
                ((ArrowView) BubbleTip.getArrowDown(owner)).setDirection(4);
            }
            BubbleTip.getArrowUp(owner).setVisibility(View.GONE);
        } else {
            BubbleTip.setArrowContainer(owner, BubbleTip.getArrowUp(owner));
            if (BubbleTip.getArrowUp(owner) instanceof ArrowView) {
                ((ArrowView) BubbleTip.getArrowUp(owner)).setDirection(2);
            }
            BubbleTip.getArrowDown(owner).setVisibility(View.GONE);
        }
        BubbleTip.getArrowContainer(owner).setVisibility(View.VISIBLE);

        // A cancelable tip shows no arrow at all, overriding the visibility set just above.
        if (BubbleTip.isCancelable(owner)) {
            BubbleTip.getArrowContainer(owner).setVisibility(View.GONE);
        }

        int[] position = BubbleTip.computeLocationOf(owner, currentPos);
        BubbleTip.getBubbleView(owner).setX(position[0]);
        BubbleTip.getBubbleView(owner).setY(position[1]);
        BubbleTip.getBubbleView(owner).setVisibility(View.VISIBLE);

        if (BubbleTip.isTouchable(owner)) {
            // The start offset is the gap plus 11 dp. For position 1 the bubble slides up from
            // below its target; otherwise it slides down from above. For example, a gap of 4 gives
            // a 15 dp offset.
            int animationOffset = DisplayUtils.dpToPx(null, BubbleTip.getGapDp(owner) + 11f);
            float startY = currentPos == 1 ? position[1] + animationOffset : position[1] - animationOffset;

            BubbleTip.startShowAnimation(owner, BubbleTip.getBubbleView(owner), startY, position[1]);
        }

        if (BubbleTip.isMaskEnabled(owner) && BubbleTip.getMaskView(owner) != null) {
            ViewGroup.LayoutParams layoutParams = BubbleTip.getMaskView(owner).getLayoutParams();
            layoutParams.width = BubbleTip.getAnchorView(owner).getMeasuredWidth();
            layoutParams.height = BubbleTip.getAnchorView(owner).getMeasuredHeight();
            BubbleTip.getMaskView(owner).setLayoutParams(layoutParams);

            int[] anchorPosition = new int[2];
            BubbleTip.getAnchorView(owner).getLocationOnScreen(anchorPosition);

            int[] parentPosition = new int[2];
            BubbleTip.getContentView(owner).getLocationOnScreen(parentPosition);

            // Screen coordinates are converted to the content view's frame. For example, an anchor
            // at (300, 900) and a parent at (0, 100) put the mask at (300, 800).
            BubbleTip.getMaskView(owner).setX(anchorPosition[0] - parentPosition[0]);
            BubbleTip.getMaskView(owner).setY(anchorPosition[1] - parentPosition[1]);
        }

        BubbleTip.setShowing(owner, true);
        // Marks the tip as shown and posts message 0 to fire after the tip's timeout.
        BubbleTip.getHandler(owner).sendEmptyMessageDelayed(0, BubbleTip.getTimeout(owner));
    }
}
