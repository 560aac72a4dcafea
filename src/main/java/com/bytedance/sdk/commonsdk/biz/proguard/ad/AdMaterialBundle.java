/*
 * Turns an ad response into a list of AdMaterial creatives, either by parsing raw JSON with an id,
 * an "extra" key/value array and a "material" array, or by converting an already parsed AdInfo2
 * model. The JSON path hands each material object to the AdMaterial constructor. The model path
 * builds each AdMaterial itself from the first template of every material item. It copies the
 * operate and app info, gathers monitor URLs into JSON and picks a layout style from the template
 * name and video type. It then attaches a VideoAdInfo with the video, banner and deeplink details.
 * Both paths keep the ad id and the extra parameter next to the creatives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdContent;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdImage;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AdOperate;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.MaterialItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.TemplateItem;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.common.data.app.info.AppInfo2;
import app.ad.model.AdResponse;

/**
 * The two construction paths fill the same fields differently: the JSON constructor keeps the raw
 * material array in materials, while fromAdInfo2 leaves materials null and builds only creatives.
 */
public class AdMaterialBundle {
    /** The ad's id ("id"); the ad events log it. */
    public String id;
    /**
     * Value of the first "extra" entry whose k is "extraParam" and that has a v key; it stays null
     * when no entry matches.
     */
    public String extraValue;
    /**
     * Raw material array as received, set only by the JSON constructor.
     */
    public JSONArray materials;
    /**
     * One entry per source material, in source order; fromAdInfo2 can store null entries for items
     * it could not convert.
     */
    public List<AdMaterial> creatives;

    /**
     * A null object leaves every field null. Any JSONException ends parsing at the point where it
     * is thrown and is swallowed, so fields set before it keep their values. For example, a
     * missing "extra" array throws at getJSONArray, leaving only id set and materials and
     * creatives null.
     */
    public AdMaterialBundle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            id = jsonObject.optString("id");
            JSONArray extra = jsonObject.getJSONArray("extra");
            if (extra != null) {
                // The loop breaks at the first match, so a later duplicate extraParam entry is
                // ignored.
                for (int i = 0; i < extra.length(); i++) {
                    JSONObject ex = extra.optJSONObject(i);
                    if (ex != null && "extraParam".equals(ex.optString("k")) && ex.has("v")) {
                        extraValue = ex.getString("v");
                        break;
                    }
                }
            }

            // The material array is required: if it is missing or not an array, the constructor
            // throws here and creatives stays null.
            materials = jsonObject.getJSONArray("material");
            // creatives is created before the loop, so an element that is not an object stops the
            // loop but keeps the materials built before it.
            creatives = new ArrayList<>();
            for (int i = 0; i < materials.length(); i++) {
                JSONObject mate = materials.getJSONObject(i);
                AdMaterial adMaterial = new AdMaterial(mate);
                creatives.add(adMaterial);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Empty bundle that fromAdInfo2 fills field by field.
     */
    public AdMaterialBundle() {
    }

    /**
     * Returns null for a null model or one without materials; otherwise returns a bundle with one
     * creatives entry per MaterialItem. Only the first TemplateItem of each item is read. An item
     * with no infos, a null first template or null content yields a null entry, so indexes in
     * creatives line up with adInfo2.materials.
     */
    public static AdMaterialBundle fromAdInfo2(AdInfo2 adInfo2) {
        if (adInfo2 == null || adInfo2.materials == null || adInfo2.materials.size() == 0) {
            return null;
        }

        AdMaterialBundle materialBundle = new AdMaterialBundle();
        materialBundle.id = adInfo2.adId;
        materialBundle.extraValue = adInfo2.getExtraParam();
        materialBundle.creatives = new ArrayList<>();
        for (MaterialItem materialItem : adInfo2.materials) {
            //convert
            AdMaterial adMaterial = null;
            if (materialItem != null && materialItem.infos != null && materialItem.infos.size() != 0) {
                TemplateItem templateItem = materialItem.infos.get(0);
                if (templateItem != null) {
                    AdContent contentInfo = templateItem.content;

                    if (contentInfo != null) {
                        // The material exists once content is present; every part below whose
                        // source is null is left unset.
                        adMaterial = new AdMaterial();
                        AdOperate adOperate = contentInfo.operate;
                        if (adOperate != null) {
                            // The operate type and a new AppInfo2 are filled field by field, along
                            // with new privacy and permission holders, so the material does not
                            // hold the model's AppInfo2 object itself.
                            AdMaterial.OperateInfo operateInfoNew = new AdMaterial.OperateInfo();
                            operateInfoNew.type = adOperate.type;
                            AppInfo2 appInfo = adOperate.appInfo;
                            if (appInfo != null && operateInfoNew.appInfo == null) {
                                operateInfoNew.appInfo = new AppInfo2();
                                operateInfoNew.appInfo.versionName = appInfo.versionName;
                                operateInfoNew.appInfo.appName = appInfo.appName;
                                operateInfoNew.appInfo.updateTime = appInfo.updateTime;
                                operateInfoNew.appInfo.developerName = appInfo.developerName;
                                operateInfoNew.appInfo.packageName = appInfo.packageName;
                                operateInfoNew.appInfo.appId = appInfo.appId;
                                if (appInfo.privacyInfo != null) {
                                    operateInfoNew.appInfo.privacyInfo = new AppInfo2.PrivacyInfo();
                                    operateInfoNew.appInfo.privacyInfo.text = appInfo.privacyInfo.text;
                                    operateInfoNew.appInfo.privacyInfo.url = appInfo.privacyInfo.url;
                                }
                                if (adOperate.appInfo.permissionInfo != null) {
                                    operateInfoNew.appInfo.permissionInfo = new AppInfo2.PermissionInfo();
                                    operateInfoNew.appInfo.permissionInfo.text = adOperate.appInfo.permissionInfo.text;
                                    operateInfoNew.appInfo.permissionInfo.url = adOperate.appInfo.permissionInfo.url;
                                }
                            }
                            adMaterial.operate = operateInfoNew;
                            // apkName comes from the operate's own packageName, not from the app
                            // info's packageName.
                            adMaterial.apkName = contentInfo.operate.packageName;
                            // The copied app info is also exposed on the material itself; it is
                            // the same object as operate.appInfo.
                            if (adMaterial.appInfo == null && operateInfoNew.appInfo != null) {
                                adMaterial.appInfo = operateInfoNew.appInfo;
                            }
                        }
                        // monitorUrls is set on every converted material, left empty when the
                        // content has none. Each entry becomes a {"show_url", "click_url"} object,
                        // and a null URL leaves its key out.
                        adMaterial.monitorUrls = new JSONArray();
                        if (contentInfo.monitorUrls != null && contentInfo.monitorUrls.size() > 0) {
                            for (AdResponse.MonitorUrl url : contentInfo.monitorUrls) {
                                String showUrl = url.showUrl;
                                String clickUrl = url.clickUrl;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("show_url", showUrl);
                                    jsonObject.put("click_url", clickUrl);
                                    adMaterial.monitorUrls.put(jsonObject);
                                } catch (JSONException jsonException) {
                                    // A failing entry is logged and skipped, and the remaining
                                    // monitor URLs are still added.
                                    NovelLog.printStackTrace(jsonException);
                                }
                            }
                        }
                        // count holds the video's videoType, or 0 without a video; it chooses the
                        // vertical layout below and is stored on the material.
                        int count = 0;
                        if (contentInfo.video != null) {
                            count = contentInfo.video.videoType;
                        }
                        String styleSet = null;
                        String style = templateItem.tplName;
                        // Maps the template name to a layout style; an empty or unrecognised name
                        // leaves style null.
                        if (!TextUtils.isEmpty(style)) {
                            switch (style) {
                                case "banner":
                                    styleSet = "banner";
                                    break;
                                case "ad_small_image":
                                case "ad_small_image_download":
                                    styleSet = "small";
                                    break;
                                case "ad_big_image_download":
                                    styleSet = "largeDownload";
                                    break;
                                case "ad_three_image":
                                    styleSet = "three";
                                    break;
                                case "ad_three_image_download":
                                    styleSet = "threeDownload";
                                    break;
                                case "ad_big_image":
                                    styleSet = "large";
                                    break;
                                case "ad_video_download":
                                    // The condition reduces to count != 2, so only videoType 2
                                    // picks the vertical variant: count 2 gives
                                    // "largeVideoDownloadVertical", while 0 or 3 give
                                    // "largeVideoDownload".
                                    if (count == 3 || count != 2) {
                                        styleSet = "largeVideoDownload";
                                    } else {
                                        styleSet = "largeVideoDownloadVertical";
                                    }
                                    break;
                                case "ad_video_check":
                                    // Same rule as the download case: only count 2 gives
                                    // "largeVideoVertical".
                                    if (count == 3 || count != 2) {
                                        styleSet = "largeVideo";
                                    } else {
                                        styleSet = "largeVideoVertical";
                                    }
                                    break;
                            }
                        }

                        adMaterial.style = styleSet;
                        adMaterial.count = count;

                        // The video extras get a second, separate copy of the operate and app
                        // info, which also carries docId, so they share no AppInfo2 with the
                        // material's operate.
                        VideoAdInfo adInfo = new VideoAdInfo();
                        AdOperate operate = contentInfo.operate;
                        VideoAdInfo.OperateInfo operateInfo = null;
                        if (operate != null) {
                            operateInfo = new VideoAdInfo.OperateInfo();
                            operateInfo.type = operate.type;
                            operateInfo.docId = operate.docId;
                            AppInfo2 appInfo = operate.appInfo;
                            if (appInfo != null && operateInfo.appInfo == null) {
                                operateInfo.appInfo = new AppInfo2();
                                operateInfo.appInfo.versionName = appInfo.versionName;
                                operateInfo.appInfo.appName = appInfo.appName;
                                operateInfo.appInfo.updateTime = appInfo.updateTime;
                                operateInfo.appInfo.developerName = appInfo.developerName;
                                operateInfo.appInfo.packageName = appInfo.packageName;
                                operateInfo.appInfo.appId = appInfo.appId;
                                if (appInfo.privacyInfo != null) {
                                    operateInfo.appInfo.privacyInfo = new AppInfo2.PrivacyInfo();
                                    operateInfo.appInfo.privacyInfo.text = appInfo.privacyInfo.text;
                                    operateInfo.appInfo.privacyInfo.url = appInfo.privacyInfo.url;
                                }
                                if (appInfo.permissionInfo != null) {
                                    operateInfo.appInfo.permissionInfo = new AppInfo2.PermissionInfo();
                                    operateInfo.appInfo.permissionInfo.text = appInfo.permissionInfo.text;
                                    operateInfo.appInfo.permissionInfo.url = appInfo.permissionInfo.url;
                                }
                            }
                        }
                        adInfo.operate = operateInfo;
                        if (contentInfo.video != null) {
                            adInfo.videoDuration = NovelUtility.parseLongSafe(contentInfo.video.duration);
                        }
                        if (contentInfo.adCommon != null) {
                            AdResponse.AdCommon adCommon = contentInfo.adCommon;
                            adInfo.title = adCommon.title;
                            adInfo.name = adCommon.brandName;
                            adInfo.position = adCommon.prefetchUpload;
                            adInfo.landingPageUrl = adCommon.lpRealUrl;
                        }
                        // The banner and video fields are filled only when the content has
                        // videoInfo; otherwise videoInfo, videoCmd and apkName on the extras stay
                        // unset.
                        if (contentInfo.videoInfo != null) {
                            VideoAdInfo.VideoDetail info = new VideoAdInfo.VideoDetail();
                            info.bannerTitle = contentInfo.videoInfo.bannerTitle;
                            info.bannerButtonText = contentInfo.videoInfo.bannerButtonText;
                            info.bannerButtonScheme = contentInfo.videoInfo.bannerButtonScheme;
                            info.bannerLawContent = contentInfo.videoInfo.bannerLawContent;
                            info.bannerShareUrl = contentInfo.videoInfo.bannerShareUrl;
                            info.bannerBrandName = contentInfo.videoInfo.bannerBrandName;
                            info.bannerIcon = contentInfo.videoInfo.bannerIcon;
                            info.videoUrl = contentInfo.videoInfo.videoUrl;
                            info.videoTime = String.valueOf(contentInfo.videoInfo.videoTime);
                            info.posterImage = contentInfo.videoInfo.posterImage;
                            info.extraInfo = contentInfo.videoInfo.extInfo;
                            info.pageUrl = contentInfo.videoInfo.pageUrl;
                            info.vid = contentInfo.videoInfo.vid;
                            info.title = contentInfo.videoInfo.title;
                            adInfo.videoInfo = info;
                            adInfo.videoCmd = contentInfo.videoInfo.videoCmd;
                            if (adInfo.operate != null && adInfo.operate.button != null) {
                                adInfo.buttonCmd = adInfo.operate.button.cmd;
                            }
                            // The extras take the package name from videoInfo, while the
                            // material's apkName came from operate.packageName.
                            adInfo.apkName = contentInfo.videoInfo.packageName;
                        }
                        if (contentInfo.encourageInfo != null) {
                            // Only records that encourage info exists; the stats object is created
                            // empty here.
                            adInfo.appStats = new VideoAdInfo.AppStats();
                        }
                        //合并appInfo
                        if (adInfo.operate != null && adInfo.operate.appInfo != null) {
                            adInfo.appInfo = adInfo.operate.appInfo;
                        }
                        adMaterial.extraInfo = adInfo;
                        // contentInfo holds the model's own adCommon, monitorUrls, encourageInfo
                        // and video objects by reference, unlike the copied app info above.
                        AdResponse.AdDetail adDetail = new AdResponse.AdDetail();
                        adDetail.adCommon = contentInfo.adCommon;
                        adDetail.monitorUrls = contentInfo.monitorUrls;
                        adDetail.encourageInfo = contentInfo.encourageInfo;
                        adDetail.video = contentInfo.video;
                        adMaterial.contentInfo = adDetail;
                        //合并deeplinkCmd
                        if (adMaterial.extraInfo != null) {
                            adMaterial.extraInfo.deeplinkCmd = templateItem.deeplinkCmd;
                        }
                        adMaterial.deeplinkCmd = templateItem.deeplinkCmd;
                        if (contentInfo.adCommon != null) {
                            adMaterial.jumpUrl = contentInfo.adCommon.jumpUrl;
                            adMaterial.title = contentInfo.adCommon.title;
                            adMaterial.name = contentInfo.adCommon.brandName;
                            adMaterial.userImageUrl = contentInfo.adCommon.brandUrl;
                            // chargeUrl mirrors jumpUrl.
                            adMaterial.chargeUrl = adMaterial.jumpUrl;
                            // imageUrls stays unset when there are no images; otherwise it lists
                            // each image URL in the model's order.
                            if (contentInfo.adCommon.imageList != null && contentInfo.adCommon.imageList.size() > 0) {
                                adMaterial.imageUrls = new ArrayList<>();
                                for (AdImage image : contentInfo.adCommon.imageList) {
                                    adMaterial.imageUrls.add(image.imageUrl);
                                }
                            }
                            adMaterial.prefetchUpload = contentInfo.adCommon.prefetchUpload;
                            adMaterial.landingPageUrl = contentInfo.adCommon.lpRealUrl;
                        }
                    }
                }
            }
            // The add also runs when adMaterial is still null, which marks an item without a
            // usable first template.
            materialBundle.creatives.add(adMaterial);
        }
        return materialBundle;
    }
}
