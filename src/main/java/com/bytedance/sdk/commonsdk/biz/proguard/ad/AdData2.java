package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * One novel ad as the reader shows it: the compose response (its configs, each with material
 * bundles), the A/B switches, and how it is shown. It is valid once it is marked ready and its
 * first config holds a bundle.
 */
public class AdData2 {
    /** 1: a compose (server) ad. */
    public int adType;
    /** 1: image, 2: video. */
    public int showType;
    public String style;
    public ComposeAdResponse composeResponse;
    public AdFlags flags;
    public boolean ready;
    public List<AdMaterial> creatives;

    /** The first config of the compose response, or null. */
    public AdConfig2 getAdConfig() {
        if (composeResponse == null || composeResponse.ads == null || composeResponse.ads.isEmpty()) {
            return null;
        }
        return composeResponse.ads.get(0);
    }

    public AdMaterialBundle getFirstBundle() {
        AdConfig2 config = getAdConfig();
        if (config == null || config.adInfos == null || config.adInfos.isEmpty()) {
            return null;
        }
        return config.adInfos.get(0);
    }

    public AdMaterial getFirstMaterial() {
        AdMaterialBundle bundle = getFirstBundle();
        if (bundle == null || bundle.creatives == null || bundle.creatives.isEmpty()) {
            return null;
        }
        return bundle.creatives.get(0);
    }

    public boolean isValid() {
        return ready && getFirstBundle() != null;
    }

    public boolean isAvailable() {
        return isValid();
    }

    /** The video of the first material, or null when it has none. */
    public VideoAdInfo getVideoAdInfo() {
        AdMaterial material = getFirstMaterial();
        return material == null ? null : material.extraInfo;
    }

    public VideoAdInfo getVideoInfo() {
        return getVideoAdInfo();
    }

    /** Every image URL of every material of every config, in order. */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        if (composeResponse == null || composeResponse.ads == null) {
            return urls;
        }
        for (AdConfig2 config : composeResponse.ads) {
            if (config == null || config.adInfos == null) {
                continue;
            }
            for (AdMaterialBundle bundle : config.adInfos) {
                if (bundle == null || bundle.creatives == null) {
                    continue;
                }
                for (AdMaterial material : bundle.creatives) {
                    if (material != null && material.imageUrls != null) {
                        urls.addAll(material.imageUrls);
                    }
                }
            }
        }
        return urls;
    }
}
