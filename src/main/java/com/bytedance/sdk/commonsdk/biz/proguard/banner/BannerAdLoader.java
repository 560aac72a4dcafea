/*
 * Builds the reader's banner ad view from the loader's current adModel and keeps it in bannerView,
 * so a single shared loader is used through getInstance. The view type is picked first by
 * adModel.adType and, for "afd" ads, by adKey. Some banner types switch to an online banner config
 * when the model is not preloaded and that config exists. startCountDown uses a static flag to
 * stop repeat starts and hands a callback holding this loader to taskQueue. adModel has to be set
 * before loadBanner runs, because its argument is only checked for a non-empty adType and the view
 * is built from the field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdBindInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdNetworkNames;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.BannerAdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.BannerDisplayModel;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.NovelAdBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.AdBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerPic11DownloadView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerPic169DownloadView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerPic32TextButtonView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerPic32TextDownloadView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerPic32TextView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerVideo169DownloadView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BottomBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.NovelVideoAdBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.NovelDetailAd;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.NovelDetailInstallAd;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.ReadPageBannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.ReadPageCloseBarAd;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.ReadPageDownloadAd;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.ReadPagePreviewAd;
import com.bytedance.sdk.commonsdk.biz.proguard.link.LinkData;

import app.novel.ad.track.event.type.AdActionType;

public class BannerAdLoader {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built loader.
     */
    public static volatile BannerAdLoader instance;
    /**
     * loadBanner switches on this field's adType, not on its argument's, so it must hold the model
     * to show before that call.
     */
    public AdModel adModel;
    /**
     * Set by loadBanner. The default branch, and an "afd" model with an unmatched adKey, set it to
     * null. Branches whose model is not the expected subclass leave it unchanged.
     */
    public View bannerView;
    public String adSlotType;
    /**
     * Set to true only where the banner is built from the online config; nothing in this class
     * sets it back to false.
     */
    public boolean hasLoadedBanner;
    /** The book whose reader shows the banners (the host's setBookInfo). */
    public String currentBookId;
    /**
     * startCountDown asks this queue for the next ad and passes it the callback.
     */
    public BannerAdLoader2 taskQueue = new BannerAdLoader2();

    /**
     * Static, so it is shared across the process rather than per loader; startCountDown sets it
     * and nothing in this class clears it.
     */
    public static boolean isCountDownRunning;

    /**
     * The first null check skips locking once the loader exists, and the second stops two racing
     * threads from each creating one.
     */
    public static BannerAdLoader getInstance() {
        if (instance == null) {
            synchronized (BannerAdLoader.class) {
                if (instance == null) {
                    instance = new BannerAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 开始倒计时，并刷新view
     *
     * @param forceExecute 是否强制执行
     */
    public void startCountDown(boolean forceExecute) {
        NovelLog.logDebug("bannerCountDown", com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils.newBuilder("update bannerview :").append(bannerView).toString());
        // Without forceExecute, a call made while the flag is set returns before anything is
        // queued; forceExecute true always queues another load.
        if (!forceExecute && isCountDownRunning) {
            return;
        }

        // Raised before the load is queued, so later non-forced calls return early.
        isCountDownRunning = true;

        AdLoadCallback loadCallback = new AdLoadCallback(this);
        taskQueue.loadNextAd(loadCallback);
    }

    /**
     * 加载当前广告
     * 参数只用于校验，广告view按当前的 adModel 构建
     */
    public final void loadBanner(AdModel newAdModel) {
        // A null argument or one with an empty adType builds nothing and leaves bannerView as it
        // was.
        if (newAdModel != null && !TextUtils.isEmpty(newAdModel.adType)) {
            switch (adModel.adType) {
                case "afd":
                    // An "afd" model that is not an AdInfo2 skips this block, so bannerView keeps
                    // its previous value.
                    if (adModel instanceof AdInfo2) {
                        AdInfo2 adInfo = (AdInfo2) adModel;
                        NovelAdBannerView adView = null;
                        // With an empty adKey, adView stays null and is still written to
                        // bannerView below, which clears the banner.
                        if (!TextUtils.isEmpty(adInfo.adKey)) {
                            AdBindInfo bindInfo = adInfo.bindInfo;
                            // binder is null when the ad has no bind info; only the three download
                            // layouts pass it to bindAdData.
                            AppInfoBinder binder = bindInfo != null ? new AppInfoBinder(bindInfo.appInfo, adInfo.adExtra) : null;
                            // Each adKey picks a layout and a tag; the tag goes into the listener
                            // object built by createDownloadRequest or createAdRequest.
                            switch (adInfo.adKey) {
                                case "ad_small_image":
                                    adView = new BannerPic32TextButtonView(false)
                                            .setImage(adInfo.bannerTitle, false)
                                            .setNameText(adInfo.vid)
                                            .setDescText(adInfo.posterImage)
                                            .bindDownload(null)
                                            .setListener(
                                                    createDownloadRequest(
                                                            adInfo, "small"));
                                    break;
                                case "ad_big_image":
                                    adView = new BottomBannerView(false)
                                            .setImage(adInfo.bannerTitle, false)
                                            .setNameText(adInfo.vid)
                                            .setDescText(adInfo.posterImage)
                                            .bindDownload(null)
                                            .setListener(
                                                    createDownloadRequest(
                                                            adInfo, "large"));
                                    break;
                                case "ad_video_check":
                                    // Without videoInfo no view is built and no event is sent,
                                    // unlike the download cases below.
                                    if (adInfo.videoInfo != null) {
                                        adView = new NovelVideoAdBannerView(false)
                                                .setImage(adInfo.videoInfo.posterImage, false)
                                                .setNameText(adInfo.vid)
                                                .setDescText(adInfo.posterImage)
                                                .bindDownload(null)
                                                .setListener(
                                                        createAdRequest(adInfo, "largeVideo"));
                                    }
                                    break;
                                case "ad_video_download":
                                    // Download layouts need canDownload and, for video, videoInfo;
                                    // otherwise an event with adExtra and adKey is dispatched and
                                    // adView stays null.
                                    if (canDownload(adInfo) && adInfo.videoInfo != null) {
                                        adView = new BannerVideo169DownloadView(false)
                                                .setImage(adInfo.videoInfo.posterImage, false)
                                                .setNameText(adInfo.vid)
                                                .setDescText(adInfo.posterImage)
                                                .bindDownload(toAdInfo(adInfo))
                                                .setListener(createAdRequest(adInfo, "largeVideoDownload"));
                                        adView.bindAdData(binder);
                                    } else {
                                        AdEventDispatcher.dispatchEvent(adInfo.adExtra, adInfo.adKey);
                                    }
                                    break;
                                case "ad_small_image_download":
                                    if (canDownload(adInfo)) {
                                        adView = new BannerPic32TextDownloadView(false)
                                                .setImage(adInfo.bannerTitle, false)
                                                .setNameText(adInfo.vid)
                                                .setDescText(adInfo.posterImage)
                                                .bindDownload(toAdInfo(adInfo))
                                                .setListener(createDownloadRequest(adInfo, "smallDownload"));
                                        adView.bindAdData(binder);
                                    } else {
                                        AdEventDispatcher.dispatchEvent(adInfo.adExtra, adInfo.adKey);
                                    }
                                    break;
                                case "ad_big_image_download":
                                    if (canDownload(adInfo)) {
                                        adView = new BannerPic169DownloadView(false)
                                                .setImage(adInfo.bannerTitle, false)
                                                .setNameText(adInfo.vid)
                                                .setDescText(adInfo.posterImage)
                                                .bindDownload(toAdInfo(adInfo))
                                                .setListener(createDownloadRequest(adInfo, "largeDownload"));
                                        adView.bindAdData(binder);
                                    } else {
                                        AdEventDispatcher.dispatchEvent(adInfo.adExtra, adInfo.adKey);
                                    }

                                    break;
                            }
                        }
                        // Assigned even when null, so a skipped or unmatched adKey removes the
                        // earlier banner view.
                        bannerView = adView;
                    }
                    break;
                case "banner_baidu": {
                    if (adModel instanceof BannerDisplayModel) {
                        BannerDisplayModel model = (BannerDisplayModel) adModel;
                        // Built from BannerDisplayModel's title and style, with a
                        // ReadPagePreviewAd as the third argument.
                        bannerView = new AdBannerView(false, model.adTitle, new ReadPagePreviewAd(false, model.adStyle));
                    }
                    break;
                }
                case "banner_pic": {
                    if (adModel != null
                            && adModel instanceof BannerAdModel) {
                        //广告是预加载的 或者线上广告配置为空 走默认
                        if (adModel.isPreload
                                || com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.getBannerAdConfig(false) == null) {
                            BannerAdModel model =
                                    (BannerAdModel) adModel;
                            bannerView = new AdBannerView(false, model.adTitle, new ReadPageCloseBarAd(false, model.adStyle));
                        } else {
                            //非预加载且线上配置不为空，展示线上配置的广告
                            AdMediaInfo adMediaInfo = com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.getBannerAdConfig(false);
                            bannerView = new BannerPic11DownloadView(false)
                                    .setImage(adMediaInfo.title, false)
                                    .setNameText(adMediaInfo.md5)
                                    .setDescText("应用下载已完成，记得点击安装哟")
                                    .bindDownload(toBannerInfo(adMediaInfo))
                                    .setListener(new NovelDetailInstallAd(false, adMediaInfo.description));

                            // Passes the config's width and its duration plus one; a duration of 4
                            // is passed as 5.
                            com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.onProgress(adMediaInfo.width, adMediaInfo.duration + 1);
                            hasLoadedBanner = true;
                        }
                    }
                }
                break;
                // Follows the same preload-or-config choice as "banner_pic", but the default view
                // uses AdNetworkNames title, desc and imageUrl.
                case "banner_pic_text":
                    if (adModel != null
                            && adModel instanceof AdNetworkNames) {
                        if (adModel.isPreload
                                || com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.getBannerAdConfig(false) == null) {
                            AdNetworkNames model = (AdNetworkNames) adModel;
                            bannerView = new BannerPic32TextView(false)
                                    .setImage(model.title, false)
                                    .setDescText(model.desc)
                                    .setListener(new ReadPageBannerAd(false, model.imageUrl));
                        } else {
                            // Builds the same install-style view, text and onProgress call as the
                            // online branch of "banner_pic".
                            AdMediaInfo adMediaInfo = com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.getBannerAdConfig(false);
                            bannerView = new BannerPic11DownloadView(false)
                                    .setImage(adMediaInfo.title, false)
                                    .setNameText(adMediaInfo.md5)
                                    .setDescText("应用下载已完成，记得点击安装哟")
                                    .bindDownload(toBannerInfo(adMediaInfo))
                                    .setListener(new NovelDetailInstallAd(false, adMediaInfo.description));

                            com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.onProgress(adMediaInfo.width, adMediaInfo.duration + 1);
                            hasLoadedBanner = true;
                        }
                    }
                    break;
                default:
                    // Unknown ad types clear the banner, so no listener is attached below.
                    bannerView = null;
                    break;
            }

            // The attach listener is added only to a newly built or kept view, and it gets this
            // loader plus a lifecycle object built from it.
            if (bannerView != null) {

                BannerLifecycle lifecycle = new BannerLifecycle(this);
                bannerView.addOnAttachStateChangeListener(new AttachStateListener(this, lifecycle));
            }
        }
    }


    /**
     * Returns true when the ad has no bind info. Otherwise it returns true only when
     * AppInfoBinder.isEmpty reports the bound app info as not empty.
     */
    public final boolean canDownload(AdInfo2 bean) {
        AdBindInfo bindInfo = bean.bindInfo;

        if (bindInfo != null) {
            return !AppInfoBinder.isEmpty(bindInfo.appInfo);
        }
        return true;
    }


    /**
     * Returns null for a null entity, which is then passed on to setListener. The first argument
     * is false, unlike createAdRequest, and the tag is copied unchanged.
     */
    public final NovelDetailAd createDownloadRequest(AdInfo2 bannerEntity,
                                                     String tag) {
        return bannerEntity != null ? new NovelDetailAd(
                false, tag,
                bannerEntity.appName, bannerEntity.extInfo,
                bannerEntity.adExtra, bannerEntity.vid,
                bannerEntity.pageUrl, bannerEntity.ext,
                bannerEntity.fallbackUrl, bannerEntity.downloadUrl, bannerEntity.packageName)
                : null;
    }

    /**
     * Used for the video layouts; same fields as createDownloadRequest, but the first argument is
     * true.
     */
    public final ReadPageDownloadAd createAdRequest(AdInfo2 bannerEntity, String tag) {
        if (bannerEntity != null) {
            ReadPageDownloadAd downloadAdBean = new ReadPageDownloadAd(true, tag,
                    bannerEntity.appName, bannerEntity.extInfo, bannerEntity.adExtra, bannerEntity.vid,
                    bannerEntity.pageUrl, bannerEntity.ext, bannerEntity.fallbackUrl, bannerEntity.downloadUrl, bannerEntity.packageName);
            if (bannerEntity.videoInfo != null) {
                // When video data exists, the fallbackUrl copied from the entity is replaced by
                // the video's command.
                downloadAdBean.fallbackUrl = bannerEntity.videoInfo.videoCmd;
            }
            return downloadAdBean;
        }
        return null;
    }


    /**
     * Returns null for a null item or one without bind info, so bindDownload gets null in both
     * cases.
     */
    public final DownloadController toAdInfo(AdInfo2 item) {
        DownloadController reportInfoBean = null;
        if (item != null) {
            if (item.bindInfo == null) {
                return reportInfoBean;
            }

            LinkData linkData = new LinkData();

            linkData.linkName = item.vid;
            // bindInfo.titleText fills both linkCategory and linkTitle.
            linkData.linkCategory = item.bindInfo.titleText;
            linkData.linkTitle = item.bindInfo.titleText;
            linkData.linkSubtitle = item.bindInfo.subtitle;
            // The link image takes adExtra and the link id takes pageUrl, copied without checks.
            linkData.linkImage = item.adExtra;
            linkData.linkId = item.pageUrl;

            reportInfoBean = new DownloadController(linkData);
        }

        return reportInfoBean;
    }


    /**
     * Returns null only for a null config. Otherwise it maps the media fields onto a LinkData and
     * wraps it in a DownloadController.
     */
    public final DownloadController toBannerInfo(AdMediaInfo bean) {
        if (bean == null) {
            return null;
        }

        LinkData linkData = new LinkData();

        linkData.linkName = bean.md5;
        // Example: an empty mimeType with localPath "/a" gives "/a" as both category and title; a
        // non-empty mimeType is used as the category instead.
        linkData.linkCategory = TextUtils.isEmpty(bean.mimeType) ? bean.localPath : bean.mimeType;
        linkData.linkTitle = bean.localPath;
        linkData.linkSubtitle = bean.subtitle;
        linkData.linkImage = bean.description;
        linkData.linkId = bean.title;
        linkData.linkUri = bean.uri;
        // The link code is always AdActionType.RETARGET's code, unlike toAdInfo, which sets no
        // code or uri.
        linkData.linkCode = AdActionType.RETARGET.code;
        return new DownloadController(linkData);
    }


}
