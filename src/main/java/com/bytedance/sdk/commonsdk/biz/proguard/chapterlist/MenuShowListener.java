/*
 * Moves a menu through a show animation. At start it marks the menu as animating and makes its
 * content visible if the content view exists. At end it marks the menu shown and calls
 * finishAnimation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

/**
 * 菜单显示的动画监听器
 */
public class MenuShowListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuShowListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnShow);
        NABaseMenuView.finishAnimation(menuView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancelling on repeat stops the animation from running past one pass.
        animation.cancel();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnAnimation);
        if (NABaseMenuView.getContentView(menuView) != null) {
            NABaseMenuView.getContentView(menuView).setVisibility(View.VISIBLE);
        }
    }
}
