/*
 * Runnable that recolors a ReaderBottomView's looming text for the current theme. It picks the
 * night or light color string by NightModeHelper.isNightMode() and applies it as both accent and
 * text color.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import android.graphics.Color;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class TextColorUpdater implements Runnable {
    public final String nightColor;
    public final String lightColor;
    public final ReaderBottomView view;

    public TextColorUpdater(ReaderBottomView view, String nightColor, String lightColor) {
        this.view = view;
        this.nightColor = nightColor;
        this.lightColor = lightColor;
    }

    @Override
    public void run() {
        if(ReaderBottomView.getLoomingText(view) == null) return;
        String colorString = NightModeHelper.isNightMode() ? nightColor : lightColor;
        // The string is parsed before the first setter, so a string Color.parseColor rejects
        // throws before either setter runs and both colors stay as they were.
        try {
            ReaderBottomView.getLoomingText(view).setAccentColor(Color.parseColor(colorString));
            ReaderBottomView.getLoomingText(view).setTextColor(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
