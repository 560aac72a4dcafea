package com.bytedance.sdk.commonsdk.biz.proguard.adload;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.BannerAdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.BannerDisplayModel;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import org.json.JSONObject;

/**
 * The callback of a reader banner request: the answer's banner item becomes the model of its
 * layout type. With a load callback the model goes to it; without one it waits in the loader's
 * queue. An empty answer (no fill) or a failed request is a failed load.
 */
public class RequestCallback implements ResultCallback<Object> {
    public final AdLoader loader;
    public final LoadCallback callback;
    public final boolean preload;

    public RequestCallback(AdLoader loader, LoadCallback callback, boolean preload) {
        this.loader = loader;
        this.callback = callback;
        this.preload = preload;
    }

    @Override
    public void onSuccess(Object result) {
        AdModel model = result instanceof JSONObject ? parse((JSONObject) result) : null;
        if (model == null) {
            onFailure();
            return;
        }
        model.isPreload = preload;
        if (callback != null) {
            callback.onLoadSuccess(model);
        } else if (loader != null) {
            loader.adQueue.add(model);
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onLoadFail();
        }
    }

    /** The model of the item's layout type ("afd", "banner_baidu", "banner_pic", ...); null without one. */
    public static AdModel parse(JSONObject item) {
        String adType = item.optString("ad_type");
        if (adType.isEmpty()) {
            return null;
        }
        AdModel model;
        switch (adType) {
            case "afd": {
                AdInfo2 ad = new AdInfo2();
                ad.adKey = item.optString("ad_key");
                ad.adExtra = item.optString("ext");
                model = ad;
                break;
            }
            case "banner_baidu": {
                BannerDisplayModel banner = new BannerDisplayModel();
                banner.adTitle = item.optString("image");
                banner.adStyle = item.optString("style");
                model = banner;
                break;
            }
            case "banner_pic": {
                BannerAdModel banner = new BannerAdModel();
                banner.adTitle = item.optString("image");
                banner.adStyle = item.optString("style");
                model = banner;
                break;
            }
            default:
                model = new AdModel();
                break;
        }
        model.adType = adType;
        model.type = item.optString("type");
        model.adSlotId = item.optString("ad_slot_id");
        model.cacheTime = item.optLong("cache_time");
        model.adTime = item.optLong("ad_time");
        model.defaultTime = item.optLong("default_time");
        return model;
    }
}
