/*
 * On each global layout pass, measures the height of the window's visible display frame and
 * compares it with the height the owning page stored on the previous pass. A drop larger than the
 * status bar height reports the keyboard as shown, and a rise that large reports it hidden. The
 * new height is then stored whatever the outcome.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.commonsdk.biz.proguard.screen2.ScreenUtils2;

import ui.ui.input.page.KeyboardAwarePage;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View contentView;
    public final KeyboardAwarePage owner;

    public KeyboardVisibilityListener(KeyboardAwarePage owner, View contentView) {
        this.owner = owner;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        // The Rect is created once, on the first pass, and the same instance is reused and
        // overwritten on every later pass.
        if (KeyboardAwarePage.getVisibleFrame(owner) == null) {
            KeyboardAwarePage.setVisibleFrame(owner, new Rect());
        }
        contentView.getWindowVisibleDisplayFrame(KeyboardAwarePage.getVisibleFrame(owner));
        int offset = KeyboardAwarePage.getVisibleFrame(owner).height();
        // A change of the visible height beyond the threshold means the keyboard was shown or hidden
        if (KeyboardAwarePage.getLastVisibleHeight(owner) > 0 && offset != KeyboardAwarePage.getLastVisibleHeight(owner)) {
            if (offset > KeyboardAwarePage.getLastVisibleHeight(owner) && offset - KeyboardAwarePage.getLastVisibleHeight(owner) > ScreenUtils2.getStatusBarHeight()) {
                owner.onKeyboardVisibilityChanged(false);
            } else if (offset < KeyboardAwarePage.getLastVisibleHeight(owner) && KeyboardAwarePage.getLastVisibleHeight(owner) - offset > ScreenUtils2.getStatusBarHeight()) {
                // Example: status bar 60, previous 1800, now 1000; the drop of 800 is more than
                // 60, so the keyboard counts as shown, while a 40 px drop reports nothing.
                owner.onKeyboardVisibilityChanged(true);
            }
        }
        // The height is stored on every pass, so the first pass (stored height 0) only sets a
        // baseline, and small changes move the baseline without a report.
        KeyboardAwarePage.setLastVisibleHeight(owner, offset);
    }
}
