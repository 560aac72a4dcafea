package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import com.bytedance.sdk.commonsdk.biz.proguard.danmusettings.DanmuSettings;

/**
 * The reader's bullet-comment configuration.
 */
public class DanmuConfig {
    public DanmuSettings settings;
}
