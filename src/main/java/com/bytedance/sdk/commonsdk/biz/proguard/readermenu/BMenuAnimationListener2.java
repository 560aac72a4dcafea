/*
 * Listener for an animation that hides a BMenuView. At start it marks the menu as animating. At
 * the end it marks the menu hidden and sets the content view GONE, runs any deferred flip or
 * attach action, and then resets the animation state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.flip.PendingFlipAction;

public class BMenuAnimationListener2 implements Animation.AnimationListener {
   public final BMenuView menuView;

   public void onAnimationStart(Animation animation) {
      BMenuView.setMenuState(this.menuView, BMenuView.MenuState.Animation);
   }

   public void onAnimationEnd(Animation animation) {
      BMenuView.setMenuState(this.menuView, BMenuView.MenuState.Hide);
      BMenuView.getContentView(this.menuView).setVisibility(View.GONE);
      // The deferred flip and attach actions run only when no pending animation is set on the menu
      // view.
      if (BMenuView.getFlipRunnable(this.menuView) != null && BMenuView.getPendingAnimation(this.menuView) == null) {
         ((PendingFlipAction)BMenuView.getFlipRunnable(this.menuView)).host.startFlip();
      }

      if (BMenuView.getAttachTask(this.menuView) != null && BMenuView.getPendingAnimation(this.menuView) == null) {
         ((ViewAttachTask)BMenuView.getAttachTask(this.menuView)).attach();
      }

      // The animation and the animating flag are cleared last, so the menu still counts as
      // animating while the deferred actions run.
      BMenuView.getContentView(this.menuView).clearAnimation();
      BMenuView.setAnimating(this.menuView, false);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public BMenuAnimationListener2(BMenuView menuView) {
      this.menuView = menuView;
   }
}
