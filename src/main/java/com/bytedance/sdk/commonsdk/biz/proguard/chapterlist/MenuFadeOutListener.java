/*
 * Drives a menu through a fade-out. At start it marks the menu as animating and hides its content
 * at once. At end it marks the menu hidden and calls finishAnimation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

/**
 * 菜单淡出动画的监听器
 */
public class MenuFadeOutListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuFadeOutListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnHide);
        NABaseMenuView.finishAnimation(menuView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancelling on repeat keeps the fade to a single pass.
        animation.cancel();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnAnimation);
        NABaseMenuView.getContentView(menuView).setVisibility(View.INVISIBLE);
    }
}
