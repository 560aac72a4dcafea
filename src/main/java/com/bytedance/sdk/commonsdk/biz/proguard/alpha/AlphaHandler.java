/*
 * Contract for fading a view by its enabled and pressed states, each effect switchable on or off.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.alpha;

import android.view.View;

public interface AlphaHandler {
    void setDisabledAlphaEnabled(boolean disabledAlphaEnabled);

    void updateAlpha(View view, boolean enabled);

    void setPressedAlphaEnabled(boolean pressedAlphaEnabled);

    void updatePressedAlpha(View view, boolean pressed);
}
