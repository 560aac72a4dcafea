/*
 * Serves banner ads from the inherited adQueue cache and falls back to a request when the queue is
 * empty. A cached ad is handed to the callback at once. A requested ad arrives later through
 * RequestCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.adload.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.adload.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.adload.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.PiratedBannerRequest;

/**
 * 广告轮播  缓存池
 */
public class BannerAdLoader2 extends AdLoader {
    /**
     * Sent as the slot id of every request built by loadAd.
     */
    public String adSlotId = "";

    public BannerAdLoader2() {
    }

    public void loadNextAd(LoadCallback loadCallback) {
        try {
            boolean needLoad = true;
            // A non-empty queue means the ad comes from the cache and no request is made.
            if(adQueue != null && adQueue.size() != 0) {
                needLoad = false;
            } else {
                this.loadAd(loadCallback);
            }

            // a request was just started, its callback will deliver the result
            if(!needLoad) {
                if(adQueue != null && adQueue.size() > 0) {
                    // Null entries are removed and the method calls itself again. For example,
                    // [null, ad] delivers ad. [null] empties the queue, so the repeat call starts
                    // a request.
                    if(adQueue.get(0) != null && loadCallback != null) {
                        loadCallback.onLoadSuccess(adQueue.remove(0));
                    } else if(adQueue.get(0) == null) {
                        adQueue.remove(0);
                        this.loadNextAd(loadCallback);
                    }
                } else if(loadCallback != null) {
                    loadCallback.onLoadFail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadAd(LoadCallback callback) {
        BaseRequest request = new PiratedBannerRequest(adSlotId);
        // RequestCallback gets this loader and the caller's callback, so the response reaches the
        // caller.
        request.callback = new RequestCallback(this, callback, false);
        request.execute();
    }
}
