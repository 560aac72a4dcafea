/*
 * Single static accessor returning NightModeHelper's shared instance, typed as the
 * NightModeProvider interface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeProvider;

public abstract class NetworkFactory {
    public static NightModeProvider getProvider() {
        return NightModeHelper.getInstance();
    }
}
