package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.AdExposureTracker;

import java.util.List;

/**
 * Builds the image ad card of an ad holder's primary material for the reader's ad slots.
 */
public final class InnerAdViewFactory {
    private InnerAdViewFactory() {
    }

    /**
     * The card by the material's style: "three" and "threeDownload" show three images, every other
     * style one large image. nativeMode is the native reader's flag (card and reports); autoReport
     * tags the reports as an automatic placement. Null without a primary material.
     */
    public static View createItemView(boolean nativeMode, boolean autoReport, AdHolder holder) {
        if (holder == null || holder.primaryData == null || holder.primaryData.config == null) {
            return null;
        }
        AdGroup unit = holder.primaryData;
        AdMaterial material = unit.config;
        String buttonText = material.operate != null && material.operate.button != null
                ? material.operate.button.text : null;
        AdExposureTracker tracker = new AdExposureTracker(nativeMode, autoReport, holder, unit, buttonText);
        List<String> images = material.imageUrls;
        if ("three".equals(material.style) || "threeDownload".equals(material.style)) {
            return new NovelAdInnerThreeView(nativeMode)
                    .setTitle(material.title)
                    .setImageUrl1(imageAt(images, 0))
                    .setImageUrl2(imageAt(images, 1))
                    .setImageUrl3(imageAt(images, 2))
                    .setAdListener(tracker)
                    .setSignText(material.name);
        }
        return new NovelAdInnerLargeView(nativeMode)
                .setImageUrl(imageAt(images, 0))
                .setTitle(material.title)
                .setSignText(material.name)
                .setListener(tracker);
    }

    private static String imageAt(List<String> images, int index) {
        return images != null && images.size() > index ? images.get(index) : null;
    }
}
