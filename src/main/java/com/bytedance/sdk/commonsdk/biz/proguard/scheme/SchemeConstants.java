package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The scheme the novel pages use and the dispatch switches.
 */
public abstract class SchemeConstants {
    public static final String SCHEME = "baiduboxapp";

    public static final boolean DEBUG = AppHelper.debugMode;

    /** Off: only "inside" and "outside" requests are dispatched. */
    public static final boolean ALLOW_EXTERNAL = false;
}
