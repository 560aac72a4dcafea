package com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * AdManager under the name the pages and dialogs use: EJRMv… is the instance, Rkyix… shows a
 * feed ad into a container, UfdQ2… a banner, rsOwq… a reward video.
 */
public class a0BA9su101a0BA9su9a4u101 {
    private static final a0BA9su101a0BA9su9a4u101 INSTANCE = new a0BA9su101a0BA9su9a4u101();

    /** AdManager.AdCloseListener: onClosed, pv4ItZ… reward, a0BA9s… failure code, EeKkXg… shown. */
    public interface D1FGau112D1FGau3bcu112 {
        void onClosed();

        void pv4ItZĂpv4ItZޒĂ();

        void a0BA9sāa0BA9sতā(int errorCode);

        void EeKkXgĄEeKkXgϮĄ(WzAdInfo adInfo);
    }

    public static a0BA9su101a0BA9su9a4u101 EJRMvĜEJRMvࣞĜ() {
        return INSTANCE;
    }

    public void RkyixĦRkyixའĦ(Activity activity, ViewGroup container, String locationId) {
        AdManager.getInstance().showInfoFlow(activity, container, locationId);
    }

    public void UfdQ2ħUfdQ2Վħ(Activity activity, ViewGroup container, String locationId) {
        AdManager.getInstance().showBanner(activity, container, locationId);
    }

    public void rsOwqĭrsOwq२ĭ(Activity activity, String locationId, D1FGau112D1FGau3bcu112 listener) {
        AdManager.getInstance().showRewardVideo(activity, locationId, new AdManager.AdCloseListener() {
            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onReward() {
                listener.pv4ItZĂpv4ItZޒĂ();
            }

            @Override
            public void onAdFailed(int failedStatus) {
                listener.a0BA9sāa0BA9sতā(failedStatus);
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                listener.EeKkXgĄEeKkXgϮĄ(adInfo);
            }
        });
    }
}
