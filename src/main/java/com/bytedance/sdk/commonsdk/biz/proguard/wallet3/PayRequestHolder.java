/*
 * Marker2 implementation whose constructor takes the failure and success callbacks, an order and
 * an app key but stores none of them, so instances carry no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public final class PayRequestHolder implements Marker2 {

    public PayRequestHolder(ResultCallback failureCallback,
                            OrderInfo orderInfo, String appKey,
                            ResultCallback successCallback) {
    }

}
