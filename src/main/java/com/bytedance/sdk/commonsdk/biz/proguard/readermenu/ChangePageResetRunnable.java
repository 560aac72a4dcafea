/*
 * Wraps a call to resetState on a ChangePageMenuView as a Runnable, so the reset can be scheduled
 * wherever a Runnable is accepted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageResetRunnable implements Runnable {
   public final ChangePageMenuView menuView;

   public void run() {
      this.menuView.resetState();
   }

   public ChangePageResetRunnable(ChangePageMenuView menuView) {
      this.menuView = menuView;
   }
}
