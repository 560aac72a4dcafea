/*
 * Adapts the brightness menu to SeekBar callbacks by forwarding each of the three callbacks
 * unchanged, with the same arguments, to the matching handler on the BrightMenuView, which holds
 * all the logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BrightMenuView;

public class BrightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BrightMenuView view;

    public BrightSeekBarListener(BrightMenuView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.view.handleProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.view.handleStartTracking(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.view.handleStopTracking(seekBar);
    }
}
