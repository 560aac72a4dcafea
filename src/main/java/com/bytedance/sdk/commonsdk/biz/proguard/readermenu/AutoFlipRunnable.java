/*
 * Runnable that starts automatic scrolling, then clears the host's autoFlipRunning flag and
 * refreshes the menu. It then dispatches a menu-item click event, logs two toolbar click events
 * and finally switches off auto-start on the ad singleton.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import novel.reader.core.session.event.ReaderEvent;

public class AutoFlipRunnable implements Runnable {
   public final ReaderMenuClickHandler clickHandler;

   public void run() {
      AutoScrollHelper.startAutoScroll(true);
      // The flag is cleared before refreshMenu is called, so the refresh sees it already false.
      this.clickHandler.readerHost.autoFlipRunning = false;
      this.clickHandler.readerHost.refreshMenu();
      ReaderMenuController.dispatchEvent(this.clickHandler.readerHost, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"9", null});
      EventLogger.trackEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "auto_flip");
      EventLogger.trackEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autostart");
      AdSingletonHolder.getInstance().setAutoStart(false);
   }

   public AutoFlipRunnable(ReaderMenuClickHandler clickHandler) {
      this.clickHandler = clickHandler;
   }
}
