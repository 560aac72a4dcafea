/*
 * Click listener for the speech control menu. Unless the menu is busy, it either asks the
 * session's reader callback to play speech or restarts speech inside the menu, depending on the
 * reported network type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class SpeechControlClickListener implements View.OnClickListener {
   public final SpeechControlMenuView menuView;

   public void onClick(View view) {
      if (!SpeechControlMenuView.isBusy(this.menuView)) {
         // A network type of 0 goes to the reader callback with argument 1. Any other value resets
         // the speech, updates its UI and starts it with "online".
         if (ImageUtils2.getNetworkType(this.menuView.getContext()) == 0) {
            AdBridge bridge = ReaderSession.getInstance(this.menuView.getContext()).readerCallback;
            if (bridge != null) {
               bridge.playSpeech(1);
            }

         } else {
            SpeechControlMenuView.resetSpeech(this.menuView);
            SpeechControlMenuView.updateSpeechUi(this.menuView);
            SpeechControlMenuView.startSpeech(this.menuView, "online");
         }
      }
   }

   public SpeechControlClickListener(SpeechControlMenuView menuView) {
      this.menuView = menuView;
   }
}
