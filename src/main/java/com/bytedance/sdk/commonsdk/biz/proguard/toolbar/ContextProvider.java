/*
 * Base contract for supplying an Android Context; the other toolbar interfaces extend it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar;

import android.content.Context;

public interface ContextProvider {
    public Context getContext();
}
