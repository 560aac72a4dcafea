/*
 * Animator update listener that slides the shelf edit screen into place as the animated fraction f
 * rises from 0 to 1. On each frame it moves the content layout from offset down to 0 and passes f
 * as progress to every AnimatedShelfView child. It moves the top bar from one bar height above its
 * resting place, and the bottom bar from one bar height below it, to 0. Each view is fetched from
 * the activity and null-checked, so a missing view is skipped without stopping the other updates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.AnimatedShelfView;

public class ShelfAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelShelfEditActivity activity;
    public final int offset;

    public ShelfAnimationUpdateListener(NovelShelfEditActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        if (NovelShelfEditActivity.getContentLayout(activity) != null) {
            // Example: with offset 300 and f 0.25, translationY is 300 * 0.75 = 225; at f 1 it
            // reaches 0.
            NovelShelfEditActivity.getContentLayout(activity).setTranslationY(
                    offset * (1 - f)
            );
            // Only direct children are visited; AnimatedShelfView instances nested deeper get no
            // progress.
            for (int i = 0; i < NovelShelfEditActivity.getContentLayout(activity).getChildCount(); i++) {
                View child = NovelShelfEditActivity.getContentLayout(activity).getChildAt(i);
                if (child instanceof AnimatedShelfView) {
                    ((AnimatedShelfView) child).setProgress(f);
                }
            }
        }

        if (NovelShelfEditActivity.getTopBar(activity) != null) {
            // The negative value keeps the bar above its resting place; height 120 at f 0.5 gives
            // -60.
            NovelShelfEditActivity.getTopBar(activity).setTranslationY(
                    0 - NovelShelfEditActivity.getTopBarHeight(activity) * (1 - f)
            );
        }

        if (NovelShelfEditActivity.getBottomBar(activity) != null) {
            NovelShelfEditActivity.getBottomBar(activity).setTranslationY(
                    NovelShelfEditActivity.getBottomBarHeight(activity) * (1 - f)
            );
        }
    }
}
