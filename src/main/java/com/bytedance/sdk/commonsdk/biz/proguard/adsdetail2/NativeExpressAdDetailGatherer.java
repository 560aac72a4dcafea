package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import org.json.JSONObject;

public class NativeExpressAdDetailGatherer implements IAdsDetailGather<TTNativeExpressAd> {
    @Override
    public Map gather(TTNativeExpressAd adObject) {
        try {

            FieldObject materialObj = FieldObject.newFieldObject(
                    adObject).getByFieldName(FieldNames.decode("","")
            ).getByFieldName(FieldNames.decode("",""));

            AdsDetail ad = new AdsDetail();
            FieldObject appInfoObj = materialObj.getByFieldName(FieldNames.decode("",""));
            if (appInfoObj.from != null) {
                String appInfo = appInfoObj.asString();
                if (appInfo != null && !appInfo.isEmpty()) {
                    JSONObject json = new JSONObject(appInfo);
                    ad.appName = json.getString(FieldNames.decode("",""));
                    ad.pkgName = json.getString(FieldNames.decode("",""));
                    ad.appVersion = json.getString(FieldNames.decode("",""));
                    ad.corp = json.getString(FieldNames.decode("",""));
                }
            }
            FieldObject downloadInfoObj = materialObj.getByFieldName(FieldNames.decode("",""));
            if (downloadInfoObj.from != null) {
                if (TextUtils.isEmpty(ad.appName)) {
                    ad.appName = downloadInfoObj.getByFieldName(FieldNames.decode("","")).asString();
                }
                if (TextUtils.isEmpty(ad.pkgName)) {
                    ad.pkgName = downloadInfoObj.getByFieldName(FieldNames.decode("","")).asString();
                }
                ad.downloadUrl = downloadInfoObj.getByFieldName(FieldNames.decode("","")).asString();
            }
            ad.title = materialObj.getByFieldName(FieldNames.decode("","")).asString();
            ad.desc = materialObj.getByFieldName(FieldNames.decode("","")).asString();
            ad.buttonText = materialObj.getByFieldName(FieldNames.decode("","")).asString();

            ad.landingPage = materialObj.getByFieldName(FieldNames.decode("","")).asString();

            return ad.getAll();
        } catch (Exception e) {

        }
        return null;
    }


}
