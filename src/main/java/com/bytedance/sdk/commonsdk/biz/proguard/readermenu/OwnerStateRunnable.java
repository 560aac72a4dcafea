/*
 * Runnable that calls updateNotch on the controller's change-source menu when run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class OwnerStateRunnable implements Runnable {
   public final ReaderMenuController owner;

   public void run() {
      this.owner.changeSrcMenu.updateNotch();
   }

   public OwnerStateRunnable(ReaderMenuController owner) {
      this.owner = owner;
   }
}
