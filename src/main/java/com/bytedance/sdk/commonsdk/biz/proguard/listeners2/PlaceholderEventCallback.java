/*
 * Result callback that JiliVideoEventCallback hands to reward submission, and it ignores both
 * outcomes. The owner passed in is not stored, and success only casts the result, which throws if
 * the result is not an AdResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.AdResult;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.Callback2;

public class PlaceholderEventCallback implements Callback2 {
    public PlaceholderEventCallback(JiliVideoEventCallback owner) {
    }

    @Override
    public void onSuccess(Object result) {
        AdResult adResult = (AdResult) result;
    }

    @Override
    public void onError(String error) {
    }
}
