/*
 * Sets the alpha of one weakly held view: full opacity normally, a reduced value while pressed or
 * disabled. The setters toggle each effect, and updateAlpha and updatePressedAlpha compute and
 * apply the current alpha. Both update methods do nothing once the view has been collected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import com.hz.lib.xui.R;
import com.hz.lib.xutil.resources.ThemeUtils;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper implements AlphaHandler {
    private boolean disabledAlphaEnabled;
    private float disabledAlpha;
    private boolean pressedAlphaEnabled;
    private float pressedAlpha;
    private float normalAlpha = 1f;
    /**
     * Weak reference, so the helper does not keep the view alive; update methods return early once
     * it is cleared.
     */
    private WeakReference<View> viewRef;

    public ViewAlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        // Flags and alphas come from theme attributes, falling back to true and 0.5 when unset.
        pressedAlphaEnabled = ThemeUtils.resolveBoolean(view.getContext(), R.attr.xui_switch_alpha_pressed,true);
        disabledAlphaEnabled = ThemeUtils.resolveBoolean(view.getContext(), R.attr.xui_switch_alpha_disabled,true);
        pressedAlpha = ThemeUtils.resolveFloat(view.getContext(), R.attr.xui_alpha_pressed, 0.5f);
        disabledAlpha = ThemeUtils.resolveFloat(view.getContext(), R.attr.xui_alpha_disabled, 0.5f);
    }

    public ViewAlphaHelper(@NonNull View view, float pressedAlpha, float disabledAlpha) {
        viewRef = new WeakReference<>(view);

        // Both enable flags keep Java's default false here, so neither pressed nor disabled alpha
        // applies until a setter turns it on.
        this.pressedAlpha = pressedAlpha;
        this.disabledAlpha = disabledAlpha;
    }

    @Override
    public void setPressedAlphaEnabled(boolean pressedAlphaEnabled) {
        this.pressedAlphaEnabled = pressedAlphaEnabled;
    }

    @Override
    public void setDisabledAlphaEnabled(boolean disabledAlphaEnabled) {
        this.disabledAlphaEnabled = disabledAlphaEnabled;
        View view = viewRef.get();
        if (view != null) {
            // Reapplies alpha at once so the new setting shows without waiting for a state change.
            updateAlpha(view, view.isEnabled());
        }
    }

    @Override
    public void updateAlpha(View touchView, boolean enabled) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        float alpha;
        if (disabledAlphaEnabled) {
            alpha = enabled ? normalAlpha : disabledAlpha;
        } else {
            alpha = normalAlpha;
        }

        // When the caller is another view, the held view's enabled state is synced to match; a
        // call from the held view itself leaves its state alone.
        if (touchView != view) {
            if (view.isEnabled() != enabled) {
                view.setEnabled(enabled);
            }
        }

        view.setAlpha(alpha);
    }

    @Override
    public void updatePressedAlpha(View view, boolean pressed) {
        View currentView = viewRef.get();
        if (currentView == null) {
            return;
        }
        // Enabled state is read from the passed view, but alpha is set on the held view; e.g.
        // pressed and clickable with the flag on gives pressedAlpha (0.5 by theme default).
        if (view.isEnabled()) {
            float alpha;
            if (pressedAlphaEnabled && pressed && view.isClickable()) {
                alpha = pressedAlpha;
            } else {
                alpha = normalAlpha;
            }
            currentView.setAlpha(alpha);
        } else {
            // With the disabled flag off, a disabled view's alpha is left unchanged.
            if (disabledAlphaEnabled) {
                currentView.setAlpha(disabledAlpha);
            }
        }
    }
}
