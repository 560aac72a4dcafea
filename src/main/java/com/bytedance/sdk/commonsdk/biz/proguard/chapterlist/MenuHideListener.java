/*
 * Reacts to a menu's hide animation. It notifies a state change when the animation starts. When
 * the animation ends, it marks the menu hidden, makes its content invisible, calls onMenuHidden
 * and notifies again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

/**
 * 菜单隐藏的动画监听器
 */
public class MenuHideListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuHideListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The state is set before the calls below, so onMenuHidden and notifyStateChanged already
        // see OnHide.
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnHide);
        NABaseMenuView.getContentView(menuView).setVisibility(View.INVISIBLE);
        menuView.onMenuHidden();
        menuView.notifyStateChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        animation.cancel();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menuView.notifyStateChanged();
    }
}
