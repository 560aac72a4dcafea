package com.bytedance.sdk.commonsdk.biz.proguard.appcontext;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowInfoRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowState;

/**
 * Starts the read-flow info fetch ReadFlowManager asks for when it holds none (a flow starts, or
 * the info was dropped).
 */
public final class AppContext {
    private AppContext() {
    }

    /** Fetches the read-flow info and hands it to ReadFlowManager as flowInfo; a failure keeps what it holds. */
    public static void initBridge() {
        ReadFlowInfoRequest request = new ReadFlowInfoRequest();
        request.callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof ReadFlowState) {
                    ReadFlowManager.getInstance().flowInfo = (ReadFlowState) result;
                }
            }
        };
        request.start();
    }
}
