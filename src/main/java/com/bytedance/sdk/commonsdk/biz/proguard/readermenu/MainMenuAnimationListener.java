/*
 * Animation listener for a MainMenuView. At start it makes the banner view visible if one exists,
 * and at the end it calls MainMenuView.onMenuHidden. Repeats are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuAnimationListener implements Animation.AnimationListener {
   public final MainMenuView menuView;

   public void onAnimationStart(Animation animation) {
      // The banner view may be missing, so it is checked for null before being shown.
      if (MainMenuView.getBannerView(this.menuView) != null) {
         MainMenuView.getBannerView(this.menuView).setVisibility(View.VISIBLE);
      }

   }

   public void onAnimationEnd(Animation animation) {
      MainMenuView.onMenuHidden(this.menuView);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public MainMenuAnimationListener(MainMenuView menuView) {
      this.menuView = menuView;
   }
}
