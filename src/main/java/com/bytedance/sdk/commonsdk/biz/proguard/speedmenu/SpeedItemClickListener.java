/*
 * Handles a tap on one speed label: it highlights that label, stores the matching speed under the
 * key "speed" and moves the progress bar to the same level.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;

public class SpeedItemClickListener implements View.OnClickListener {

    public final SpeedMenuView2 speedMenu;

    public final int index;

    public SpeedItemClickListener(SpeedMenuView2 speedMenu, int index) {
        this.speedMenu = speedMenu;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tapping the label that is already selected does nothing.
        if (speedMenu.selectedIndex != index) {
            speedMenu.selectSpeed(index, speedMenu.progressBar.getContext());
            // The label index plus 3 gives the stored speed, so index 2 (1x) stores 5; the reader
            // is refreshed only if the write succeeded.
            int speed = index + 3;
            boolean putRes = VoiceSettings.putConfigString("speed", String.valueOf(speed));
            if (putRes) {
                speedMenu.refreshSpeedSetting();
            }
            speedMenu.progressBar.setCurrentLevel(index);
        }
    }
}
