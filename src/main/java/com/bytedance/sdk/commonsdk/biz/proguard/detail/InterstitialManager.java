/*
 * Base for the ad-detail classes. fillFromResponse is an empty hook that the subclasses override
 * and call first, and getAll simply defers to AdsDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.b.w.core.detail.AdsDetail;
import com.beizi.ad.internal.network.ServerResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;

import java.util.HashMap;

public class InterstitialManager extends AdsDetail {
    public static final String DEFAULT_NAME = FieldNames.decode("", "");

    public void fillFromResponse(ServerResponse response) {
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
