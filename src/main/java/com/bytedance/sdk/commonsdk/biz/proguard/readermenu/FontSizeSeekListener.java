/*
 * Turns touch steps on a sticky progress bar into the reader's font size. Each touch-down or move
 * stores the step in the shared ReaderConfigHolder, then tells the menu's callback whether the
 * size went up or down. Release does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;

public class FontSizeSeekListener implements StickyProgressBar.OnStickyTouchListener {
    public final TextSizeMenuView textSizeMenuView;

    public FontSizeSeekListener(TextSizeMenuView v) {
        this.textSizeMenuView = v;
    }

    @Override
    public void onTouchDown(int step, int value) {
        ReaderConfigHolder configHolder = ReaderConfigHolder.getInstance();
        int oldFontSize = configHolder.getFontSize();
        // A touch-down on the step already in use changes nothing and fires no callback.
        if (oldFontSize == step) {
            return;
        }
        configHolder.setFontSize(step);
        // The callback gets 19 when the new step is larger than the old size and 18 otherwise: old
        // size 3 with step 5 gives 19, and step 2 gives 18.
        if (TextSizeMenuView.getCallback(textSizeMenuView) != null) {
            TextSizeMenuView.getCallback(textSizeMenuView)
                    .onSizeChanged(
                            step - oldFontSize > 0 ? 19 : 18);
        }
    }

    @Override
    public void onTouchMove(int step, int value) {
        ReaderConfigHolder configHolder = ReaderConfigHolder.getInstance();
        int oldFontSize = configHolder.getFontSize();
        // Unlike onTouchDown, a move onto the current step is not skipped: it writes the same size
        // again and reports 18, because a zero difference does not count as larger.
        configHolder.setFontSize(step);
        if (TextSizeMenuView.getCallback(textSizeMenuView) != null) {
            TextSizeMenuView.getCallback(textSizeMenuView)
                    .onSizeChanged(step - oldFontSize > 0 ? 19 : 18);
        }
    }

    @Override
    public void onTouchUp(int step, int value) {
    }
}
