/*
 * Hooks the SDK's own startup into the InitProcessor lifecycle: init logs, registers a
 * WzQuickProcessor with the QuickManager singleton and sets WzFullActivity as its default base
 * activity, while lateInit does nothing.
 */
package com.hz.wzsdk.ui.processor;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.init.InitProcessor;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

/**
 * 文件描述：继承InitProcessor编写WzSDK内部业务的初始化处理
 */
public class WzSDKInitProcessor extends InitProcessor {
    @Override
    public void init(Application application) {
        Logger2.debug4("jdoe","WzSDKInitProcessor init");
        //快应用初始化
        QuickManager.INSTANCE.init(new WzQuickProcessor());
        QuickManager.INSTANCE.setDefaultBaseActivity(WzFullActivity.class);
    }

    /**
     * No setup is deferred to the late phase.
     */
    @Override
    public void lateInit(Application application) {

    }
}
