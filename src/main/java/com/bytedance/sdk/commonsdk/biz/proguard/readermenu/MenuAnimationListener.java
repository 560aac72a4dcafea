/*
 * Ties a menu's content view to its animation: the content is made visible as the animation
 * starts, and its animation is cleared when the animation ends. A null content view skips both
 * steps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuAnimationListener implements Animation.AnimationListener {

    public final BMenuView menuView;

    public MenuAnimationListener(BMenuView bMenuView) {
        menuView = bMenuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View contentView = menuView.contentView;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View contentView = menuView.contentView;
        if (contentView != null) {
            contentView.clearAnimation();
        }
    }

    /**
     * Repeats need no handling; only the start and end of the animation touch the content view.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
