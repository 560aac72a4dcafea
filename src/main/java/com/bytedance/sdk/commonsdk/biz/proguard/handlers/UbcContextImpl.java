/*
 * Gives the IUBCContext interface fixed answers: never peak time, nothing sampled, no A/B info and
 * no white list. The beta flag follows ConfigStore.enabled, which is read on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import com.baidu.ubc.IUBCContext;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

import java.util.List;

public class UbcContextImpl implements IUBCContext {
    @Override
    public boolean isPeakTime() {
        return false;
    }

    @Override
    public boolean isSampled(String str) {
        return false;
    }

    @Override
    public boolean isBeta() {
        return ConfigStore.enabled;
    }

    @Override
    public String getABTestExpInfos() {
        return null;
    }

    @Override
    public List<String> whiteIdList() {
        return null;
    }

    /**
     * Every construction runs AppContext.init(), so creating several instances repeats that call.
     */
    public UbcContextImpl() {
        AppContext.init();
    }
}
