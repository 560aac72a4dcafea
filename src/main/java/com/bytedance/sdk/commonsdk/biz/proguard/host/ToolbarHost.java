/*
 * Exposes a toolbar layout together with its title text, menu presence, search visibility and back
 * state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.widget.LinearLayout;

public interface ToolbarHost {
    String getTitleText();

    boolean hasMenu();

    boolean isSearchVisible();

    LinearLayout getToolbar();

    boolean isBackEnabled();
}
