/*
 * Runnable that gives a MainMenuView a disabled look. It dims the shadow view to 0.2 alpha,
 * disables the menu button and makes the footer INVISIBLE, so the footer keeps its layout space.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuDisableRunnable implements Runnable {
   public final MainMenuView menuView;

   public void run() {
      if (MainMenuView.getShadowView(this.menuView) != null) {
         // The menu button is disabled only when the shadow view exists.
         MainMenuView.getShadowView(this.menuView).setAlpha(0.2F);
         MainMenuView.getMenuButton(this.menuView).setEnabled(false);
      }

      if (MainMenuView.getFooterView(this.menuView) != null) {
         MainMenuView.getFooterView(this.menuView).setVisibility(View.INVISIBLE);
      }

   }

   public MainMenuDisableRunnable(MainMenuView menuView) {
      this.menuView = menuView;
   }
}
