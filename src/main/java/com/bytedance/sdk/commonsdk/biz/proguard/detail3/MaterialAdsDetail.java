/*
 * Copies a Material's values into the inherited ad-detail fields. Width and height are parsed from
 * text, while the video link, cover, deep link, landing page, icon, description, package, title,
 * app name and version are assigned as given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail3;

import com.alliance.ssp.ad.bean.Material;

import java.util.HashMap;

/**
 * Ad detail filled from the fields of a {@link Material}.
 */
public class MaterialAdsDetail extends BaseAdsDetail {

    @Override
    public void applyMaterial(Material material) {
        super.applyMaterial(material);
        // If either dimension is not a base-10 integer, the exception is only printed. For
        // example, w "640" with h "abc" sets width to 640, leaves height as it was, and the text
        // fields below are still copied.
        try {
            width = Integer.parseInt(material.getW());
            height = Integer.parseInt(material.getH());
        } catch (java.lang.NumberFormatException e) {
            e.printStackTrace();
        }

        videoLink = material.getVideourl();
        coverUrl = material.getAdm();


        deepLink = material.getDeeplink();
        landingPage = material.getLdp();
        iconUrl = material.getIconurl();
        desc = material.getDesc();
        pkgName = material.getPackagename();
        title = material.getTitle();
        appName = material.getApkname();
        appVersion = material.getVersionName();
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }

}
