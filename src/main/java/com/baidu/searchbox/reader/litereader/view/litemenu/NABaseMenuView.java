package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.MenuHideListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.MenuShowListener;

/**
 * A reader menu panel: its content slides in from the bottom when shown and out when dismissed;
 * the state says whether it is shown, hidden or moving.
 */
public class NABaseMenuView extends FrameLayout {
    public enum MenuState {
        OnShow,
        OnHide,
        OnAnimation
    }

    private static final long ANIMATION_DURATION = 200L;

    public View contentView;
    public MenuState menuState = MenuState.OnHide;

    public NABaseMenuView(Context context) {
        this(context, null);
    }

    public NABaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        return menuState == MenuState.OnShow;
    }

    /** Slides the content in. */
    public void showMenu() {
        if (contentView == null || menuState != MenuState.OnHide) {
            return;
        }
        setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new MenuShowListener(this));
        contentView.startAnimation(animation);
    }

    /** Slides the content out. */
    public void dismissMenu() {
        if (contentView == null || menuState != MenuState.OnShow) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new MenuHideListener(this));
        contentView.startAnimation(animation);
    }

    /** A show animation started: the menu is animating and its content is on screen. */
    public void onShowAnimationStart() {
        menuState = MenuState.OnAnimation;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** The hide animation ended: the menu takes no room until it is shown again. */
    public void onMenuHidden() {
        setVisibility(View.GONE);
    }

    /** Runs when the menu's state changed (hide started or ended); subclasses react to it. */
    public void notifyStateChanged() {
    }

    public static void setMenuState(NABaseMenuView view, MenuState state) {
        view.menuState = state;
    }

    public static View getContentView(NABaseMenuView view) {
        return view.contentView;
    }

    /** The show animation ended: the content stays where it is. */
    public static void finishAnimation(NABaseMenuView view) {
        if (view.contentView != null) {
            view.contentView.clearAnimation();
        }
    }
}
