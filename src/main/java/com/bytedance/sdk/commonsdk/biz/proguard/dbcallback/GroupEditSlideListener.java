/*
 * Drives each frame of a slide animation on the group edit screen: it moves the activity's
 * container and passes the animation progress to every shelf item view inside it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

public class GroupEditSlideListener implements ValueAnimator.AnimatorUpdateListener {

    public final NovelShelfGroupEditActivity activity;
    /**
     * Starting vertical offset of the container, which slides from here to zero as the animated
     * fraction goes from 0 to 1.
     */
    public final int distance;

    public GroupEditSlideListener(NovelShelfGroupEditActivity activity, int distance) {
        this.activity = activity;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        if (NovelShelfGroupEditActivity.getContainer(activity) != null) {
            // Edit mode 1 leaves the container in place and other modes move it; for example,
            // distance 200 at fraction 0.25 gives translationY 150.
            if (NovelShelfGroupEditActivity.getEditMode(activity) != 1) {
                NovelShelfGroupEditActivity.getContainer(activity).setTranslationY((1.0f - fraction) * this.distance);
            }
            for (int i = 0; i < NovelShelfGroupEditActivity.getContainer(activity).getChildCount(); i++) {
                View child = NovelShelfGroupEditActivity.getContainer(activity).getChildAt(i);
                // Only shelf item views receive the fraction, and other children are skipped.
                if (child instanceof AbsNovelBookShelfItemView) {
                    ((AbsNovelBookShelfItemView) child).setAnimatedFraction(fraction);
                }
            }
        }
    }
}
