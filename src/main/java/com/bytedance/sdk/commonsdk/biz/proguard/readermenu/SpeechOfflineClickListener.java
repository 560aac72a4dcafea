/*
 * Click listener that switches the speech menu to offline mode. Clicks are ignored while the menu
 * reports it is processing; otherwise the menu hides, its UI refreshes, and then the mode changes
 * to "offline".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechOfflineClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public SpeechOfflineClickListener(SpeechControlMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        if (SpeechControlMenuView.isProcessing(this.menuView)) {
            return;
        } else {
            this.menuView.hideMenu();
            SpeechControlMenuView.updateUi(this.menuView);
            SpeechControlMenuView.switchMode(this.menuView, "offline");
        }
    }
}
