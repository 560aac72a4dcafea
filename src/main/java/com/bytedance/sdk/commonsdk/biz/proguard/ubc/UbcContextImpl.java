/*
 * Supplies the UBC logging library with its context object. Constructing it first requests SDK
 * initialization. isBeta reports the BuildEnv.beta flag, while every other callback returns a
 * fixed null or false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ubc;

import com.baidu.ubc.IUBCContext;
import com.bytedance.sdk.commonsdk.biz.proguard.core.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.env.BuildEnv;

import java.util.List;

public class UbcContextImpl implements IUBCContext {
    public UbcContextImpl() {
        // Runs before any callback can reach this instance, so initialization has been requested
        // before the library uses it.
        SdkInitializer.ensureInitialized();
    }

    @Override // com.baidu.ubc.IUBCContext
    public String getABTestExpInfos() {
        return null;
    }

    @Override // com.baidu.ubc.IUBCContext
    public boolean isBeta() {
        return BuildEnv.beta;
    }

    @Override // com.baidu.ubc.IUBCContext
    public boolean isPeakTime() {
        return false;
    }

    /**
     * Returns false for every id, whatever is passed in.
     */
    @Override // com.baidu.ubc.IUBCContext
    public boolean isSampled(String ubcId) {
        return false;
    }

    @Override // com.baidu.ubc.IUBCContext
    public List<String> whiteIdList() {
        return null;
    }
}
