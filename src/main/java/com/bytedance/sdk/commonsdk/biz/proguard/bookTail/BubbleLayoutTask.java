/*
 * Repositions the reader's tail bubble layer. It either sits above the bottom banner layer with a
 * small bottom margin, or is pinned to the parent bottom with a larger one. Nothing happens when
 * the reader is gone, the layer is not visible, or its layout params are not RelativeLayout
 * params.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

public class BubbleLayoutTask implements Runnable {
    /**
     * True places the layer above the bottom banner layer; false aligns it to the parent bottom.
     */
    public final boolean aboveAnchor;

    public BubbleLayoutTask(AdSingletonHolder adSingletonHolder, boolean z) {
        this.aboveAnchor = z;
    }

    @Override
    public void run() {
        FBReader fBReader = ReaderHelper.getFBReader();
        if (fBReader == null) {
            return;
        }
        RelativeLayout bubbleLayout = fBReader.getTailBubbleLayer();
        if (bubbleLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = bubbleLayout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            // Rule 12 is ALIGN_PARENT_BOTTOM, rule 2 is ABOVE
            if (this.aboveAnchor) {
                RelativeLayout anchorLayout = fBReader.getBottomBannerLayer();
                // The opposite vertical rule is removed first, so the layer is never held by both
                // ABOVE and ALIGN_PARENT_BOTTOM at once.
                layoutParams2.removeRule(12);
                int bottomMargin = fBReader.getResources().getDimensionPixelSize(R.dimen.dimen_2_5dp);
                // Keeps the left margin, sets top and right to zero, and changes only the bottom
                // gap.
                layoutParams2.setMargins(layoutParams2.leftMargin, 0, 0, bottomMargin);
                layoutParams2.addRule(2, anchorLayout.getId());
            } else {
                layoutParams2.removeRule(2);
                int bottomMargin = fBReader.getResources().getDimensionPixelSize(R.dimen.dimen_7_5dp);
                layoutParams2.setMargins(layoutParams2.leftMargin, 0, 0, bottomMargin);
                layoutParams2.addRule(12);
            }
            // Setting the params back is what makes the changed rules take effect on the next
            // layout pass.
            bubbleLayout.setLayoutParams(layoutParams2);
            bubbleLayout.invalidate();
        }
    }
}
