package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.menu.MenuContentHolder;

public class MenuHideAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Puts the menu into Hide, hides and empties the content, runs any pending attach task, and
     * clears the animation. Each part is null-checked because it may be absent.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setState(this.menuView, BMenuView.MenuState.Hide);
        if (BMenuView.getContentView(this.menuView) != null) {
            BMenuView.getContentView(this.menuView).setVisibility(View.GONE);
        }
        if (BMenuView.getMenuHolder(this.menuView) != null) {
            ((MenuContentHolder) BMenuView.getMenuHolder(this.menuView)).contentView.clearContent();
        }
        if (BMenuView.getAttachTask(this.menuView) != null) {
            ((ViewAttachTask) BMenuView.getAttachTask(this.menuView)).attach();
        }
        if (BMenuView.getContentView(this.menuView) != null) {
            BMenuView.getContentView(this.menuView).clearAnimation();
        }
        // The animating flag is reset only after all cleanup above has run.
        BMenuView.setAnimating(this.menuView, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(this.menuView, BMenuView.MenuState.Animation);
    }

    public MenuHideAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }
}
