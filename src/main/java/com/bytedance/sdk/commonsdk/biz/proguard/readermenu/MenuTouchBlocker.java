/*
 * Touch listener that ignores its view argument and returns false for every event, so touches are
 * never consumed and go on to the view's own handling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuTouchBlocker implements View.OnTouchListener {
    public MenuTouchBlocker(MainMenuView view) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
