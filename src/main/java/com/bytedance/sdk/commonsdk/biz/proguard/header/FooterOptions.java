package com.bytedance.sdk.commonsdk.biz.proguard.header;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption;

/**
 * Footer display options under the "Options" group (boolean options), read by the page overlay
 * (colorscheme.ReadPageOverlay): the battery gauge at the footer's left, the clock beside it and
 * the reading progress percentage at its right.
 */
public class FooterOptions {
    public final BooleanOption showBatteryInFooter = new BooleanOption("Options", "ShowBatteryInFooter", true);
    public final BooleanOption showClockInFooter = new BooleanOption("Options", "ShowClockInFooter", true);
    public final BooleanOption showProgressInFooter = new BooleanOption("Options", "ShowProgressInFooter", true);
}
