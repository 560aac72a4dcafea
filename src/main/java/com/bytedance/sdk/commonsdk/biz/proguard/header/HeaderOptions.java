package com.bytedance.sdk.commonsdk.biz.proguard.header;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

/**
 * Header display options under the "Options" group (boolean options; the font is a string
 * option). Only the paragraph-name and bonus options are kept as fields.
 */
public class HeaderOptions {
    public final BooleanOption showParagraphNameInHeader = new BooleanOption("Options", "ShowParagraphNameInHeader", true);
    public final BooleanOption showBonusInHeader;

    public HeaderOptions() {
        // Constructed but not kept.
        new BooleanOption("Options", "ShowParagraphProgressInHeader", true);
        showBonusInHeader = new BooleanOption("Options", "ShowBonusInHeader", true);
        new StringOption("Options", "HeaderFont", "Droid Sans");
    }
}
