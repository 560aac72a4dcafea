/*
 * Reacts to every seek bar callback (start of tracking, each progress change and end of tracking)
 * in the same way, by calling MainMenuSeekBarControlView.clearView on the wrapped control view.
 * The progress value and the fromUser flag are ignored, so changes made in code trigger the call
 * too.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainMenuSeekBarControlView view;

    public ProgressSeekListener(MainMenuSeekBarControlView controlView) {
        this.view = controlView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        MainMenuSeekBarControlView.clearView(this.view);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        MainMenuSeekBarControlView.clearView(this.view);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        MainMenuSeekBarControlView.clearView(this.view);
    }
}
