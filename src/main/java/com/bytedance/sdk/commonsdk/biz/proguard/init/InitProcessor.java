/*
 * Base type for SDK start-up steps, split into an early init hook and a deferred lateInit hook,
 * each given the host Application.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.app.Application;

public abstract class InitProcessor {
    public static final String PROCESSOR_TAG = "SDK_INIT_PROCESSOR";

    /**
     * 用于尽早初始化
     *
     * @param application 宿主层application
     */
    public abstract void init(Application application);

    /**
     * 用于延后初始化的处理
     *
     * @param application 宿主层application
     */
    public abstract void lateInit(Application application);
}
