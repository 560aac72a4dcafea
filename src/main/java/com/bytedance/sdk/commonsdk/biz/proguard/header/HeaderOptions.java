package com.bytedance.sdk.commonsdk.biz.proguard.header;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.sdE0Cu111sdE0Cudb8u111;

/**
 * Header display options under the "Options" group (boolean options; the font is a string
 * option). Only the paragraph-name and bonus options are kept as fields.
 */
public class HeaderOptions {
    public final pv4ItZu102pv4ItZu792u102 showParagraphNameInHeader = new pv4ItZu102pv4ItZu792u102("Options", "ShowParagraphNameInHeader", true);
    public final pv4ItZu102pv4ItZu792u102 showBonusInHeader;

    public HeaderOptions() {
        // Constructed but not kept.
        new pv4ItZu102pv4ItZu792u102("Options", "ShowParagraphProgressInHeader", true);
        showBonusInHeader = new pv4ItZu102pv4ItZu792u102("Options", "ShowBonusInHeader", true);
        new sdE0Cu111sdE0Cudb8u111("Options", "HeaderFont", "Droid Sans");
    }
}
