/*
 * Passes a menu's show-animation events to the NABaseMenuView: the start calls
 * onShowAnimationStart and the end marks the menu as OnShow. Repeats are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuAnimationListener implements Animation.AnimationListener {

    public final NABaseMenuView menuView;

    public MenuAnimationListener(NABaseMenuView view) {
        menuView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menuView.onShowAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The menu counts as shown only after the animation ends, not when it starts.
        NABaseMenuView.setMenuState(menuView, NABaseMenuView.MenuState.OnShow);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
