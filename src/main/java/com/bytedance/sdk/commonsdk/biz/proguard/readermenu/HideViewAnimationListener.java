/*
 * Animation listener that sets the menu view's hideTarget to GONE and clears its animation when an
 * animation ends. Start and repeat callbacks do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class HideViewAnimationListener implements Animation.AnimationListener {
   public final BMenuView menuView;

   public void onAnimationStart(Animation animation) {
   }

   public void onAnimationEnd(Animation animation) {
      // When hideTarget is unset, the end callback has no effect.
      if (this.menuView.hideTarget != null) {
         this.menuView.hideTarget.setVisibility(View.GONE);
         this.menuView.hideTarget.clearAnimation();
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }

   public HideViewAnimationListener(BMenuView menuView) {
      this.menuView = menuView;
   }
}
