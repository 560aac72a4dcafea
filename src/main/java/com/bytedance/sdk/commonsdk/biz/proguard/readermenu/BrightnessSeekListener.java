/*
 * Turns brightness seek bar touches into the presenter's "increaseBrightness" action. Touch start
 * runs the action only when the current level is 0. User drags convert progress to a level on the
 * brightness option's scale and run the action with it. Touch end logs a toolbar menu click. The
 * action steps are skipped when ZLibrary.Instance() returns null or no action is registered under
 * that key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.ui.android.library.impl.ReaderApp;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

public class BrightnessSeekListener implements BMenuView.SeekListener {
    public final ReaderMenuController readerView;

    public BrightnessSeekListener(ReaderMenuController readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }
        int currentLevel = app.getBrightnessLevel();
        // A level other than 0 does nothing here; at 0 the action receives 0 as its argument.
        if (currentLevel != 0) {
        } else {
            ActionMap actionMap = this.readerView.readerPresenter;
            Object[] extras = {currentLevel};
            BaseAction handler = actionMap.actions.get("increaseBrightness");
            if (handler != null) {
                handler.checkAndRun(extras);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        // Changes not made by the user are ignored, so setting progress from code runs no action.
        if (app == null || !fromUser) {
            return;
        }
        // Progress is read as a percentage of the option's maximum: 50 with 200 gives 100.0. The
        // int cast truncates, so 33 with 10 gives 3.
        float targetLevel = (((float) progress) / 100) * app.brightnessOption.maxValue;
        ActionMap actionMap = this.readerView.readerPresenter;
        Object[] extras = {(int) targetLevel};
        BaseAction handler = actionMap.actions.get("increaseBrightness");
        if (handler != null) {
            handler.checkAndRun(extras);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This logs once per drag, on release, not on each progress change.
        AppInfo.logUbcEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "brightness");
    }
}
