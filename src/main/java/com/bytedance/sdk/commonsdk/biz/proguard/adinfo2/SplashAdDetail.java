/*
 * Adds the ad network name and eCPM level of a splash ad to the common detail map, and skips any
 * value that is null or empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;

public class SplashAdDetail extends AdDetailModel {

    /**
     * When this is null, getAll returns only the entries built by AdDetailModel.
     */
    private SplashAD splashAd;

    public SplashAdDetail(SplashAD ad) {
        splashAd = ad;
    }

    @Override
    public HashMap getAll() {

        HashMap map = super.getAll();

        if(splashAd != null){
            String adnName = splashAd.getAdNetWorkName();
            if(!TextUtils.isEmpty(adnName)){
                map.put(FieldNames.fieldName("", ""), adnName);
            }

            String ecpmLevel = splashAd.getECPMLevel();
            if(!TextUtils.isEmpty(ecpmLevel)){
                map.put(FieldNames.fieldName("", ""), ecpmLevel);
            }

        }

        return map;
    }
}
