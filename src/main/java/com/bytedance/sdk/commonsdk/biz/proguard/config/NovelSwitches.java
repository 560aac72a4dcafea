package com.bytedance.sdk.commonsdk.biz.proguard.config;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * The novel's switches that its network code reads.
 */
public final class NovelSwitches {
    private NovelSwitches() {
    }

    /** The novel hosts are reached over https unless the novel settings name an http host. */
    public static boolean isHttpsEnabled() {
        return true;
    }

    /** The signed-in user of the app, or null before sign-in. */
    public static MineInfo getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }
}
