package com.bytedance.sdk.commonsdk.biz.proguard.nightmodeapi;

import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

/**
 * The night mode of the novel pages: the stored flag and the listeners told when it is switched.
 */
public interface NightModeApi {
    boolean isNightMode();

    /** Stores the mode; with command true the listeners are told too. */
    void setNightMode(boolean nightMode, boolean command);

    void addListener(Object tag, SlideVisibilityListener callback);

    void removeListener(Object tag);
}
