package com.bytedance.sdk.commonsdk.biz.proguard.share2;

import java.util.Map;

/**
 * 分享回调
 */
public interface ShareCallback {

    /**
     * The three action codes 0, 1 and 2 are distinct values.
     */
    int ACTION_START = 0;

    int ACTION_CANCEL = 1;

    int ACTION_SUCCESS = 2;

    void onStart(int accountId, int loginAction);

    void onCancel(int accountId, int loginAction);

    /**
     * Success under either name: ShareUtils calls onSuccess, which passes to onComplete, so an
     * implementer overrides whichever of the two it names.
     */
    default void onSuccess(int accountId, int loginAction, Map<String,String> params) {
        onComplete(accountId, loginAction, params);
    }

    default void onComplete(int accountId, int loginAction, Map<String,String> params) {
    }

    void onError(int accountId, int loginAction, Throwable throwable);
}
