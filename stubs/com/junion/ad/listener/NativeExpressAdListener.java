// Stand-in for NativeExpressAdListener of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.listener;

import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.bean.NativeExpressAdInfo;
import com.junion.ad.error.JUnionError;
import java.util.List;

public interface NativeExpressAdListener {
    void onAdsReceived(List<NativeExpressAdInfo> ads);

    void onAdFailed(JUnionError error);

    void onAdLoadError2(NativeExpressAdInfo adInfo, JUnionError error);

    void onAdExposed(BaseAdInfo adInfo);

    void onAdClicked(BaseAdInfo adInfo);

    void onAdDislike(BaseAdInfo adInfo);

    void onAdExposed(NativeExpressAdInfo adInfo);

    void onAdClicked(NativeExpressAdInfo adInfo);

    void onAdDislike(NativeExpressAdInfo adInfo);
}
