package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import android.location.Location;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo2;
import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:广告素材
 */
public class AdResourceUploadRequest extends AdResourceReporter {

    @Override
    public String getPath() {
        return "/ad/api/wz/pad/v2/ad-info-material";
    }

    public AdResourceUploadRequest(JSet<AdResourceInfo> adResourceInfos) {
        super(adResourceInfos);
    }

    /**
     * Builds one JSON object per resource in the set's iteration order. One item with a null
     * adType throws and aborts the whole batch, because getAdTypeId switches on it.
     */
    @Override
    protected JSONArray buildStats(JSet<AdResourceInfo> staticsList) throws Throwable {
        JSONArray jsonArray = new JSONArray();
        if (staticsList != null) {
            String transId;
            Map<String, Object> itemParamsMap;
            JSONObject itemObj;
            Integer limitCfgId;
            itemParamsMap = new HashMap<>();
            for (AdResourceInfo adResourceInfo : staticsList) {
                itemObj = new JSONObject();
                itemObj.put(AD_TYPE, getAdTypeId(adResourceInfo.adType));
                itemObj.put(ADP, adResourceInfo.adId);
                // Null and empty ids both become "", so these two keys are always present.
                itemObj.put(ADP_ID, TextUtils.isEmpty(adResourceInfo.adpId) ? "" : adResourceInfo.adpId);
                itemObj.put(PLACE_ID, TextUtils.isEmpty(adResourceInfo.placeId) ? "" : adResourceInfo.placeId);
                itemObj.put("uuid", adResourceInfo.uuid);
                itemObj.put("triggerTime", adResourceInfo.timestamp);
                itemObj.put("adSourceId", adResourceInfo.adSourceId);
                itemObj.put("adSourceIndex", adResourceInfo.adSourceIndex);
                itemObj.put("requestId", adResourceInfo.requestId);
                itemObj.put("segmentId", adResourceInfo.segmentId);
                // The limit config is looked up by the numeric ad type. When AdTimer returns null,
                // the key is omitted rather than sent.
                limitCfgId = AdTimer.getInstance().getLimitCfgId(getAdTypeId(adResourceInfo.adType));
                if (null != limitCfgId) {
                    itemObj.put("limitCfgId", limitCfgId);
                }
                itemObj.put("aBTestId", adResourceInfo.aBTestId);
                itemObj.put("expireTimestamp", adResourceInfo.expireTimestamp);
                itemObj.put("showId", adResourceInfo.adShowId);
                itemObj.put("segmentName", adResourceInfo.segmentName);
                itemObj.put("wifiBssid", HzParameter.getHmsOpenId(SdkInit.getContext()));
                itemObj.put("wifiName", HzParameter.getSsid(SdkInit.getContext()));
                String customJson = adResourceInfo.customJson;

                // A malformed customJson loses only transId. The exception is printed and
                // swallowed, and the item is still added.
                try {
                    if (!TextUtils.isEmpty(customJson)) {
                        JSONObject obj = new JSONObject(customJson);
                        if(obj.has("transId")){
                            transId = obj.getString("transId");
                            itemObj.put("transId", transId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The location is fetched again for every item. Without one, 0 and 0 are sent so
                // both coordinate keys are always present.
                Location location = DeviceInfo2.getLocation(SdkInit.getContext());
                if (location == null) {
                    itemObj.put("longitude", 0);
                    itemObj.put("latitude", 0);
                } else {
                    itemObj.put("longitude", location.getLongitude());
                    itemObj.put("latitude", location.getLatitude());
                }
                // org.json removes a key whose value is null, so null fields from here on are
                // missing from the item rather than sent as null.
                itemObj.put("adProviderKey",adResourceInfo.adProviderKey);
                itemObj.put("ecpm",adResourceInfo.ecpm);
                itemObj.put("createType",adResourceInfo.createType);
                itemObj.put("appId",adResourceInfo.appId);
                itemObj.put("adExchangeType",adResourceInfo.interactionType);
                itemObj.put("buttonClerk",adResourceInfo.actionText);
                itemObj.put("title",adResourceInfo.title);
                itemObj.put("describe",adResourceInfo.desc);
                itemObj.put("adIcon",adResourceInfo.iconUrl);
                itemObj.put("adSixElements",adResourceInfo.appSixInfo);
                jsonArray.put(itemObj);
            }
        }
        return jsonArray;
    }
}
