/*
 * Passes touches on the speed progress bar to the menu. Every event highlights the label at the
 * sticky position. Touch down and touch up also turn the raw progress into a stored speed by
 * adding 3 (progress 4 becomes 7), while a move only updates the highlight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;

public class SpeedSeekListener implements StickyProgressBar.OnStickyTouchListener {

    public final SpeedMenuView2 speedMenu;

    public SpeedSeekListener(SpeedMenuView2 speedMenu) {
        this.speedMenu = speedMenu;
    }

    @Override
    public void onTouchDown(int progress, int stickyProgress) {
        speedMenu.selectSpeed(stickyProgress, speedMenu.progressBar.getContext());
        int speed = progress + 3;
        // Skips the write and refresh when the stored speed already matches, so a down and an up
        // on the same level refresh at most once.
        if (VoiceSettings.getSpeed() == speed) {
            return;
        }
        boolean putRes = VoiceSettings.putConfigString("speed", String.valueOf(speed));
        if (putRes) {
            speedMenu.refreshSpeedSetting();
        }
    }

    @Override
    public void onTouchMove(int progress, int stickyProgress) {
        speedMenu.selectSpeed(stickyProgress, speedMenu.progressBar.getContext());
    }

    @Override
    public void onTouchUp(int progress, int stickyProgress) {
        speedMenu.selectSpeed(stickyProgress, speedMenu.progressBar.getContext());
        int speed = progress + 3;
        if (VoiceSettings.getSpeed() == speed) {
            return;
        }
        boolean putRes = VoiceSettings.putConfigString("speed", String.valueOf(speed));
        if (putRes) {
            speedMenu.refreshSpeedSetting();
        }
    }
}
