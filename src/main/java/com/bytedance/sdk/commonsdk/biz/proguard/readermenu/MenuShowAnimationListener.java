/*
 * Drives a BMenuView through its show animation. At start it marks the menu as animating and makes
 * the content visible. At the end it marks the menu shown, clears the animation and calls onShown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuShowAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setState(this.menuView, BMenuView.MenuState.Show);
        BMenuView.getContentView(this.menuView).clearAnimation();
        BMenuView.setAnimating(this.menuView, false);
        // onShown runs only after the state is Show and the animating flag is cleared, so any code
        // it reaches sees a finished menu.
        this.menuView.onShown();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(this.menuView, BMenuView.MenuState.Animation);
        if (BMenuView.getContentView(this.menuView) != null) {
            BMenuView.getContentView(this.menuView).setVisibility(View.VISIBLE);
        }
    }

    public MenuShowAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }
}
