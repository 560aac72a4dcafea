package com.bytedance.sdk.commonsdk.biz.proguard.privilege;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderAdConfig;

/**
 * Whether the reader offers the 31-day read privilege (ChapterContentCallback shows its buy guide
 * for a status-300 chapter).
 */
public final class PrivilegeConfig {
    private PrivilegeConfig() {
    }

    /** Read as: offered while the reader does not already hold a bought or granted privilege (ReaderAdConfig.adFree). */
    public static boolean isPrivilegeEnabled() {
        return !ReaderAdConfig.isAdFreeEnabled();
    }
}
