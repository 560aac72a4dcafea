package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

/**
 * Kind of build the SDK runs in.
 */
public class BuildInfo {
    public static final int RELEASE = 0;
    public static final int DEBUG = 1;

    /** DEBUG when the host app is debuggable or the SDK runs in debug mode, else RELEASE. */
    public static int readBuildType() {
        return SdkInit.debugMode || AppInfo2.isDebugBuild(SdkInit.getContext()) ? DEBUG : RELEASE;
    }
}
