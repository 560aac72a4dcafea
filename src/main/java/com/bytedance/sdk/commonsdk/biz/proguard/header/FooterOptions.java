package com.bytedance.sdk.commonsdk.biz.proguard.header;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.pv4ItZu102pv4ItZu792u102;

/**
 * Footer display options under the "Options" group (boolean options), read by the page overlay
 * (colorscheme.ReadPageOverlay): the battery gauge at the footer's left, the clock beside it and
 * the reading progress percentage at its right.
 */
public class FooterOptions {
    public final pv4ItZu102pv4ItZu792u102 showBatteryInFooter = new pv4ItZu102pv4ItZu792u102("Options", "ShowBatteryInFooter", true);
    public final pv4ItZu102pv4ItZu792u102 showClockInFooter = new pv4ItZu102pv4ItZu792u102("Options", "ShowClockInFooter", true);
    public final pv4ItZu102pv4ItZu792u102 showProgressInFooter = new pv4ItZu102pv4ItZu792u102("Options", "ShowProgressInFooter", true);
}
