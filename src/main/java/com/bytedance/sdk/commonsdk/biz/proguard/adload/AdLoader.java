package com.bytedance.sdk.commonsdk.biz.proguard.adload;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A reader banner source: banners that were loaded ahead wait in adQueue; loadAd requests the
 * next one and hands it to the callback.
 */
public abstract class AdLoader {
    public List<AdModel> adQueue = new CopyOnWriteArrayList<>();

    public abstract void loadAd(LoadCallback callback);
}
