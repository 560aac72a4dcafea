package com.bytedance.sdk.commonsdk.biz.proguard.header;

import com.bytedance.sdk.commonsdk.biz.proguard.options.ConfigOption;
import com.bytedance.sdk.commonsdk.biz.proguard.options.FontOption;

/**
 * Header display options under the "Options" group. Only the paragraph-name and bonus options are
 * kept as fields.
 */
public class HeaderOptions {
    public final ConfigOption showParagraphNameInHeader = new ConfigOption("Options", "ShowParagraphNameInHeader", true);
    public final ConfigOption showBonusInHeader;

    public HeaderOptions() {
        // Constructed but not kept.
        new ConfigOption("Options", "ShowParagraphProgressInHeader", true);
        showBonusInHeader = new ConfigOption("Options", "ShowBonusInHeader", true);
        new FontOption("Options", "HeaderFont", "Droid Sans");
    }
}
