package com.bytedance.sdk.commonsdk.biz.proguard.adload;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;

/**
 * The answer of a reader banner load: the next banner's model, or a failure (nothing to show).
 */
public interface LoadCallback {
    void onLoadSuccess(AdModel ad);

    void onLoadFail();
}
