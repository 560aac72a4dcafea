package com.bytedance.sdk.commonsdk.biz.proguard.mine;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * Hands the account UserInfoManager saves to the open pages: each save is posted on the event
 * bus, where the fragments' onEvent(MineInfo) takes it.
 */
public class MineInfoHolder {
    private MineInfoHolder() {
    }

    private static class MineInfoHolderHolder {
        private static final MineInfoHolder instance = new MineInfoHolder();
    }

    public static MineInfoHolder getInstance() {
        return MineInfoHolderHolder.instance;
    }

    public void setMineInfo(MineInfo mineInfo) {
        ConfigStore.getInstance().post(mineInfo);
    }
}
