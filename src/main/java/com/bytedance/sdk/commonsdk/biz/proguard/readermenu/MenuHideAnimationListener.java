/*
 * Animation listener that finishes hiding one of two kinds of menu. Each constructor sets exactly
 * one of menuView and mainMenuView, and that choice picks the path. A BMenuView moves to the
 * Animation state at start and is torn down at the end. A MainMenuView only has its container
 * hidden at the end.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.menu.MenuContentHolder;

/**
 * Hides the menu once its hide animation finishes; built for the main menu, it hides the menu
 * container.
 */
public class MenuHideAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;
    /**
     * Set only by the MainMenuView constructor; when it is non-null, onAnimationEnd takes the
     * container-only path and returns early.
     */
    public final MainMenuView mainMenuView;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Built for the main menu, only its container is hidden once the animation finishes.
        if (this.mainMenuView != null) {
            if (MainMenuView.getContainerView(mainMenuView) != null) {
                MainMenuView.getContainerView(mainMenuView).setVisibility(View.GONE);
                MainMenuView.getContainerView(mainMenuView).clearAnimation();
            }
            return;
        }
        // The state becomes Hide before the content is hidden, and the animating flag is cleared
        // last, so the flag stays true through the whole teardown, including the attach task.
        BMenuView.setState(this.menuView, BMenuView.MenuState.Hide);
        if (BMenuView.getContentView(this.menuView) != null) {
            BMenuView.getContentView(this.menuView).setVisibility(View.GONE);
        }
        // Each BMenuView getter is checked for null, so a menu without content, holder or attach
        // task still reaches the final state changes.
        if (BMenuView.getMenuHolder(this.menuView) != null) {
            ((MenuContentHolder) BMenuView.getMenuHolder(this.menuView)).contentView.clearContent();
        }
        if (BMenuView.getAttachTask(this.menuView) != null) {
            ((ViewAttachTask) BMenuView.getAttachTask(this.menuView)).attach();
        }
        if (BMenuView.getContentView(this.menuView) != null) {
            BMenuView.getContentView(this.menuView).clearAnimation();
        }
        BMenuView.setAnimating(this.menuView, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Main-menu instances have a null menuView, so they record no state when the animation
        // starts.
        if (this.menuView == null) {
            return;
        }
        BMenuView.setState(this.menuView, BMenuView.MenuState.Animation);
    }

    public MenuHideAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
        this.mainMenuView = null;
    }

    public MenuHideAnimationListener(MainMenuView view) {
        this.menuView = null;
        this.mainMenuView = view;
    }
}
