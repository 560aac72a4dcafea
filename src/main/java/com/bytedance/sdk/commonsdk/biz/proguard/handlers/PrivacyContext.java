/*
 * Tells the IUBCExternalParamsContext caller that privacy consent is always granted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import com.baidu.ubc.IUBCExternalParamsContext;

public class PrivacyContext implements IUBCExternalParamsContext {
    @Override
    public boolean isAgreePrivacy() {
        return true;
    }
}
