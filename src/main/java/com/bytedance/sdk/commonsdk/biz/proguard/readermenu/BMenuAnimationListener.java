/*
 * Runs a BMenuView through its show animation. On start the menu is put in the Animation state and
 * its content is made visible. On end it moves to Show, the animation is cleared, the animating
 * flag is reset, and the menu callback, if set, is told the menu is shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader7.MenuShownCallback;

public class BMenuAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public BMenuAnimationListener(BMenuView view) {
        this.menuView = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(this.menuView, BMenuView.MenuState.Animation);
        BMenuView.getContentView(this.menuView).setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The callback runs last, so it already sees the Show state and an animating flag of
        // false.
        BMenuView.setState(this.menuView, BMenuView.MenuState.Show);
        BMenuView.getContentView(this.menuView).clearAnimation();
        BMenuView.setAnimating(this.menuView, false);
        if (BMenuView.getMenuCallback(this.menuView) != null) {
            ((MenuShownCallback) BMenuView.getMenuCallback(this.menuView)).onMenuShown();
        }
    }
}
