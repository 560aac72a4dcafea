package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Hides the menu container once its hide animation finishes.
 */
public class MenuHideAnimationListener implements Animation.AnimationListener {
    public final MainMenuView menuView;

    public MenuHideAnimationListener(MainMenuView view) {
        menuView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (MainMenuView.getContainerView(menuView) != null) {
            // 8 is View.GONE; clearAnimation then detaches the finished animation from the view.
            MainMenuView.getContainerView(menuView).setVisibility(8);
            MainMenuView.getContainerView(menuView).clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
