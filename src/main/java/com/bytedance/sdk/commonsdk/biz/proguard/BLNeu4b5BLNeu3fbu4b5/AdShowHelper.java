package com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * AdManager for the pages and dialogs: shows a feed ad or a banner into a container, or a reward
 * video.
 */
public class AdShowHelper {
    private static final AdShowHelper INSTANCE = new AdShowHelper();

    /** As AdManager.AdCloseListener. */
    public interface AdCloseListener {
        void onClosed();

        void onReward();

        void onAdFailed(int errorCode);

        void onAdShown(WzAdInfo adInfo);
    }

    public static AdShowHelper getInstance() {
        return INSTANCE;
    }

    public void showInfoFlow(Activity activity, ViewGroup container, String locationId) {
        AdManager.getInstance().showInfoFlow(activity, container, locationId);
    }

    public void showBanner(Activity activity, ViewGroup container, String locationId) {
        AdManager.getInstance().showBanner(activity, container, locationId);
    }

    public void showRewardVideo(Activity activity, String locationId, AdCloseListener listener) {
        AdManager.getInstance().showRewardVideo(activity, locationId, new AdManager.AdCloseListener() {
            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onReward() {
                listener.onReward();
            }

            @Override
            public void onAdFailed(int failedStatus) {
                listener.onAdFailed(failedStatus);
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                listener.onAdShown(adInfo);
            }
        });
    }
}
