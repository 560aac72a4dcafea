/*
 * Fades in a dim backdrop behind the pirated-site dialog: on each animation frame it interpolates
 * from fully transparent (0) to the novel_color_a5000000 resource colour and paints the first
 * child of the activity's decor view with it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class BackgroundColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelPiratedDialogActivity activity;
    public final ArgbEvaluator evaluator;

    public BackgroundColorUpdateListener(NovelPiratedDialogActivity activity, ArgbEvaluator evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View contentView = this.activity.getWindow().getDecorView();
        // If the decor view is not a ViewGroup or has no children, the frame is skipped without
        // any change.
        if (contentView instanceof ViewGroup) {
            ViewGroup contentView2 = (ViewGroup) contentView;
            if (contentView2.getChildCount() > 0) {
                // At fraction 0 the child is transparent, at 1 it has the resource colour, and at
                // 0.5 each ARGB channel is halfway between the two; the colour is looked up again
                // on every frame.
                contentView2.getChildAt(0).setBackgroundColor((Integer) this.evaluator.evaluate(animation.getAnimatedFraction(), 0, NovelAdUtils.getResColor(R.color.novel_color_a5000000)));
            }
        }
    }
}
