/*
 * Hosts one ad slot inside chapter content: it builds the slot's view tree, chooses and shows one
 * creative, tracks a 0/1/2 state, and registers listeners for reward, theme and attach events.
 * makeAdView inflates the root layout and looks up its containers. renderAd then reads adModel and
 * adHolder, which are set through setAdModel and setAdContent, and fills those containers, trying
 * vertical video, large video, banner and then a plain item view in that order. lastPvTime and
 * lastPageId are static, so every host shares them for page-view throttling. releaseAll clears the
 * static player state held by both video controller classes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdMeta;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.InnerAdViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.EncourageVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.fezfs.zsas.R;

import novel.novel.reader.ad.novel.event.AdEventType;
import reader.chapter.model.RewardAdData;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import java.util.List;

// 章节内容中插入广告的宿主，持有当前的广告数据与展示状态（0-empty 1-preparing 2-ready）
public class ReaderAdHostView implements View.OnClickListener, FragmentCallbacks {
    /**
     * Static key for the reward-cancel sink; because it is shared, releaseAll can unregister it
     * without an instance.
     */
    public static final Object eventKey = new Object();
    public AdMeta adConfig;// 广告配置
    /**
     * Written only through updateAdState. resetAdState sets 0, makeAdView sets 1 then 2, and
     * renderAd sets 2 after a successful show.
     */
    public volatile int adState;// 0-empty 1-preparing 2-ready
    /**
     * The child with id ad_root_layout; it gets the click listener in makeAdView and the
     * background color in refreshAdTheme.
     */
    public View adRootLayout;
    public NovelAdRootView adRootView;// 广告的根布局

    public RelativeLayout adViewContainer;// 广告内容容器
    public RelativeLayout adBitmapContainer;// 广告内容容器，bitmap场景下使用

    public AdHolder adHolder;// 加载成功的广告内容
    public AdData2 adModel;// 广告数据model
    /**
     * Created in makeAdView only when the state is neither 1 nor 2, and given the negation of
     * illegalMode.
     */
    public NovelAdVideoController largeVideoHolder;// 大视频广告的holder
    public NovelAdVvController downloadVideoHolder;// 竖直视频广告的holder
    /**
     * Selects the illegal layout variants, suppresses some updateAdBitmap events and invalidation,
     * and is passed negated to both video controllers.
     */
    public boolean illegalMode = false;
    /** Set when the host serves the lite reader's ad view. */
    public boolean adEnabled;
    /**
     * Built with this host, so load results are delivered back to this instance.
     */
    public ResultCallback<AdData2> loadCallback = new AdLoadHandler(this);
    public NovelContainerImageView bannerImage;
    /**
     * Holds the first entry of imageUrls, captured when the banner view is first built;
     * refreshAdTheme reloads it.
     */
    public String bannerImageUrl; // banner广告图url
    /**
     * Assigned a BannerLifecycleImpl on every renderAd call that gets past the null-model check.
     */
    public BannerLifecycle attachListener;
    /**
     * Shared across all hosts; it holds the page id seen by the most recent reportPageView call.
     */
    public static String lastPageId;
    public NovelAdInnerJiliTextView jiliTextView;
    public RelativeLayout jiliTextViewLayout;
    public String chapterId;   // 章节id

    /**
     * Millisecond timestamp of the most recent reportPageView call, whether or not that call
     * reported anything.
     */
    public static long lastPvTime;

    /**
     * 初始化广告
     *
     * @param context
     */
    public void makeAdView(final Context context) {
        // Builds the view tree once per state cycle. A host in state 2 keeps its existing views,
        // and a host in state 1 gets new attach listeners but no new controllers.
        NovelLog.logDebug("adinside", "step1.1 in host: makeAdView");
        // A ready host (state 2) returns before re-inflating, so repeated calls keep the existing
        // views and controllers.
        if (this.adState == 2) {
            return;
        }

        int layoutId = getAdLayoutRes();

        // Inflated with a null parent from the application context, so the root tag's own layout
        // params are not applied.
        this.adRootView = (NovelAdRootView) LayoutInflater.from(AppHelper.getAppContext()).inflate(layoutId, null);

        if (adRootView != null) {
            adRootView.setHost(this);
            // These lookups run only when inflation gave a root; views missing from the chosen
            // layout come back null.
            adRootLayout = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_root_layout);
            this.adViewContainer = (RelativeLayout) this.adRootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            if (adViewContainer != null) {
                adViewContainer.setTag("ad_view_container");
            }
            this.adBitmapContainer = (RelativeLayout) this.adRootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container_bitmap);
            jiliTextView = (NovelAdInnerJiliTextView) this.adRootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view);
            jiliTextViewLayout = (RelativeLayout) this.adRootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view_layout);
        }
        if (adRootLayout != null) {
            // Clicks are routed to onClick, which has an empty body.
            adRootLayout.setOnClickListener(this);
        }

        BannerLifecycleCallback lifecycleCallback = new BannerLifecycleCallback(this);
        // Registered before the state-1 check, so this listener is added even when preparation is
        // already in progress.
        this.adRootView.addOnAttachStateChangeListener(new BannerAttachListener(this, lifecycleCallback));

        // State 1 means another call is already preparing this host; returning here avoids
        // replacing its controllers.
        if (this.adState == 1) {
            return;
        }
        // New controllers replace any previous ones on each full build.
        this.largeVideoHolder = new NovelAdVideoController(!illegalMode);
        this.downloadVideoHolder = new NovelAdVvController(!illegalMode);
        // Both state 1 and state 2 are set within this one synchronous call.
        updateAdState(1);
        if (adRootView != null) {
            // A resource id serves only as the tag key; renderAd and showVerticalVideo write the
            // same key.
            adRootView.setTag(R.color.BC132_n, Boolean.TRUE); // isClickEnableMode
        }
        // This first updateAdBitmap is sent whenever the video ad is not ready, even in
        // illegalMode; the second send below is skipped in illegalMode.
        if (!NovelUtility.isVideoAdReady()) {
            ReaderHelper.sendEvent("updateAdBitmap", "");
        }
        refreshAdTheme(NightModeHelper.isNightMode());
        updateAdState(2);
        if (!NovelUtility.isVideoAdReady()) {
            if (!illegalMode) {
                ReaderHelper.sendEvent("updateAdBitmap", "");
            }
        }
        // The reward attach listener is added only on the full-build path, after the state reaches
        // 2.
        this.adRootView.addOnAttachStateChangeListener(new RewardAttachListener(this));
        if (!illegalMode) {
            if (this.adRootView != null) {
                this.adRootView.invalidate();
            }
        }
    }

    /**
     * 展示广告
     *
     * @param host
     */
    public static void renderAd(ReaderAdHostView host) {
        // A null adModel returns before any tag, state or listener change.
        if (host.adModel == null) {
            return;
        }
        RelativeLayout rootView = host.adRootView;
        if (rootView != null) {
            rootView.setTag(R.color.BC132_n, Boolean.TRUE);// isClickEnableMode
        }

        RewardAdData rewardAdData = null;
        // The show request is issued before the creative is chosen, so it happens even when every
        // show path fails.
        AdStatusReporter.requestShow();
        // The reward text appears only when isDarkModeEnabled() returns true and the host is not
        // in illegalMode.
        if (com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.isDarkModeEnabled() && !host.illegalMode) {
            // Requires a first ad in the response with non-null rewardInfo; any null or an empty
            // list leaves rewardAdData null.
            if (host.adModel != null && host.adModel.composeResponse != null && host.adModel.composeResponse.ads != null && host.adModel.composeResponse.ads.size() != 0 && host.adModel.composeResponse.ads.get(0) != null && host.adModel.composeResponse.ads.get(0).rewardInfo != null) {
                rewardAdData = host.adModel.composeResponse.ads.get(0).rewardInfo;
                String funcKey = rewardAdData.funcKey;
                // A null adConfig gives an empty string for the url.
                EncourageVideoAd encourageVideoAd = new EncourageVideoAd(rewardAdData,
                        host.adConfig == null ? "" : host.adConfig.url);

                host.jiliTextView
                        .setRewardId(funcKey)
                        .bind(encourageVideoAd);

                host.jiliTextViewLayout.setVisibility(View.VISIBLE);
                if (!NovelUtility.isVideoAdReady()) {
                    ReaderHelper.sendEvent("updateAdBitmap", "");
                }
            }
        }

        boolean videoShown = false;
        // For showType 1, the first creative of the first ad item is tried as vertical video, then
        // large video, then banner, then a plain item view. The first success sets videoShown.
        if (host.adModel.showType == 1) {
            AdMaterialBundle adModel = NovelAdUtils.getFirstAdItem(host.adModel);
            if (adModel != null) {
                List<AdMaterial> items = adModel.creatives;
                if (items != null && items.size() != 0) {
                    AdMaterial item = items.get(0);
                    if (item != null) {
                        AdFlags adFlags = host.adModel.flags;
                        if ("largeVideoVertical".equals(item.style) || "largeVideoDownloadVertical".equals(item.style)) {
                            VideoAdInfo info = item.getValidExtraInfo();
                            if (info != null) {
                                // The creative's style and appInfo are copied onto the extra info
                                // so the controller can read them from one object.
                                info.style = item.style;
                                info.appInfo = item.appInfo;
                                videoShown = host.showVerticalVideo(info, adFlags);
                            }
                        }
                        if (!videoShown) {
                            AdFlags adFlags2 = host.adModel.flags;
                            // Example: style "largeVideo" fails the vertical check and reaches
                            // showLargeVideo. If that returns false, showBannerAd also returns
                            // false because the style is not "banner", so control falls to the
                            // item-view fallback.
                            if ("largeVideo".equals(item.style) || "largeVideoDownload".equals(item.style)) {
                                VideoAdInfo info2 = item.getValidExtraInfo();
                                if (info2 != null) {
                                    info2.style = item.style;
                                    videoShown = host.showLargeVideo(info2, adFlags2);
                                }
                            }
                            // A true result from showBannerAd lands in the else branch, so
                            // videoShown also covers a shown banner.
                            if (!videoShown && !host.showBannerAd(item)) {
                                AdHolder adHolder = host.adHolder;
                                if (adHolder != null) {
                                    AdGroup adGroup = adHolder.primaryData;
                                    if (adGroup != null) {
                                        AdMaterial material = adGroup.config;
                                        // The item view is used only when the holder's creative
                                        // has no valid extra info, meaning it did not qualify as a
                                        // video creative.
                                        if (material != null && material.getValidExtraInfo() == null) {
                                            if (host.adRootView != null && host.adViewContainer != null) {
                                                // The first argument passes the negation of
                                                // illegalMode, the same way the controllers receive
                                                // it.
                                                host.adViewContainer.addView(InnerAdViewFactory.createItemView(!host.illegalMode, false, adHolder));// 显示图片广告
                                                videoShown = true;
                                            }
                                        }
                                    }
                                }
                            } else {
                                videoShown = true;
                            }
                        }
                    }
                }
            }
            // On success, the theme is refreshed and the state is marked ready before the optional
            // bitmap update.
            if (videoShown) {
                host.refreshAdTheme(NightModeHelper.isNightMode());
                host.updateAdState(2);
                if (!NovelUtility.isVideoAdReady()) {
                    if (!host.illegalMode) {
                        ReaderHelper.sendEvent("updateAdBitmap", "");
                    }
                }
                NovelLog.logDebug("adinside", "step1 in host: make AFD ad suc");
            } else {
                // On failure, a ready video ad reports the discard immediately; otherwise only
                // AdStatusReporter.pendingDiscard is set. In both cases show state 3 is reported
                // and a ViewHideTask is posted.
                if (NovelUtility.isVideoAdReady()) {
                    NovelAdUtils.reportEvent(AdEventType.DISCARD);
                    NovelAdUtils.reportReaderEvent("adcontenterror");
                } else {
                    AdStatusReporter.pendingDiscard = true;
                }
                NovelLog.logDebug("adinside", "show afd ad fail， hide ad");
                com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
                NovelUtils.postEvent(new ViewHideTask(host));
            }
        } else if (host.adModel.showType == 2) {
            NovelAdUtils.reportEvent(AdEventType.SHOW);
        }
        // Runs for every non-null adModel; rewardAdData stays null unless the reward branch above
        // filled it.
        host.attachListener = new BannerLifecycleImpl(host);
        host.adRootView.addOnAttachStateChangeListener(new BannerAttachListener2(host, rewardAdData));
        if (!host.illegalMode) {
            RelativeLayout relativeLayout = host.adRootView;
            if (relativeLayout != null) {
                relativeLayout.invalidate();
            }
        }

    }

    // 展示大视频广告
    public final boolean showLargeVideo(VideoAdInfo info, AdFlags adFlags) {
        // Returns false without adding views when the root or info is missing. When
        // isDarkModeEnabled() is false, it also reports show state 3.
        if (this.adRootView == null || info == null) {
            return false;
        }
        if (!com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.isDarkModeEnabled()) {
            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
            return false;
        }
        int layoutId;
        int bgLayoutId;
        // Only "largeVideoDownload" picks the download layouts; any other style, including
        // "largeVideo", picks the plain ones.
        if ("largeVideoDownload".equals(info.style)) {
            layoutId = this.illegalMode ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_illegal : com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download;
            bgLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_bitmap;
        } else {
            layoutId = this.illegalMode ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_illegal : com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video;
            bgLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_bitmap;
        }

        // The visible layout goes into adViewContainer, and its bitmap counterpart goes into
        // adBitmapContainer when that container exists.
        adViewContainer.addView(LayoutInflater.from(AppHelper.getAppContext()).inflate(layoutId, null));
        if (adBitmapContainer != null) {
            adBitmapContainer.addView(LayoutInflater.from(AppHelper.getAppContext()).inflate(bgLayoutId, null));
        }
        if (this.largeVideoHolder != null) {
            String str = null;
            // The primary group's groupId is passed as the id; it stays null when there is no
            // holder or group.
            if (this.adHolder != null) {
                AdGroup group = this.adHolder.primaryData;
                if (group != null) {
                    str = group.groupId;
                }
            }
            this.largeVideoHolder.loadAd(info, this.adRootView, str, adFlags);
        }
        // illegalMode collects show urls instead of calling requestHide, unlike showVerticalVideo,
        // which always calls requestHide.
        if (this.illegalMode) {
            NovelAdUtils.collectShowUrls();
        }else{
            AdStatusReporter.requestHide();
        }
        // Returns true once the views are added, even if largeVideoHolder was null and nothing was
        // loaded.
        return true;
    }

    /**
     * Static entry point for callers that hold a host reference.
     */
    public static void callListenRewardNotComplete(ReaderAdHostView host) {
        host.listenRewardNotComplete();
    }

    // 展示竖屏视频广告
    public final boolean showVerticalVideo(VideoAdInfo info, AdFlags adFlags) {
        if (this.adRootView == null || info == null) {
            return false;
        }
        if (!com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.isDarkModeEnabled()) {
            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
            return false;
        }
        int layoutId;
        // Example: not illegal, video not ready, flags skippable gives the small layout. With null
        // flags and video not ready, it gives the large layout. A ready video ad always gives
        // small.
        if (this.illegalMode) {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vertical_video_illegal;
        } else if (NovelUtility.isVideoAdReady() || !(adFlags == null || !adFlags.skippable)) {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small;
        } else {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large;
        }

        // The bitmap layout depends only on skippable. Null flags or non-skippable flags give the
        // large bitmap, even when the foreground chose small because the video ad was ready.
        int bgLayoutId = adFlags == null || !adFlags.skippable ? com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large_bitmap : com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small_bitmap;

        adViewContainer.addView(LayoutInflater.from(AppHelper.getAppContext()).inflate(layoutId, null));
        if (adBitmapContainer != null) {
            adBitmapContainer.addView(LayoutInflater.from(AppHelper.getAppContext()).inflate(bgLayoutId, null));
        }
        if (this.downloadVideoHolder != null) {
            String pageId = null;
            if (this.adHolder != null) {
                AdGroup group = this.adHolder.primaryData;
                if (group != null) {
                    pageId = group.groupId;
                }
            }
            this.downloadVideoHolder.bind(info, this.adRootView, pageId, adFlags);
        }
        // Overrides the TRUE set earlier: clicks stay enabled only when flags exist and are
        // skippable or clickable.
        adRootView.setTag(R.color.BC132_n, (adFlags != null && (adFlags.skippable || adFlags.clickable)));
        AdStatusReporter.requestHide();
        return true;
    }

    /**
     * A null holder, primary group or config gives null; otherwise it returns whatever
     * getValidExtraInfo yields.
     */
    public VideoAdInfo getCurrentVideoAd() {
        if (this.adHolder != null) {
            AdGroup group = this.adHolder.primaryData;
            if (null != group) {
                AdMaterial config = group.config;
                if (config != null) {
                    return config.getValidExtraInfo();
                }
            }
        }
        return null;
    }

    public final void reportPageView() {
        // interval is measured before lastPvTime is overwritten. Example: calls at 5000 and 5800
        // give 800, so no report even on a new page.
        long now = System.currentTimeMillis();
        long interval = now - lastPvTime;
        lastPvTime = now;

        // TextUtils.equals treats two nulls as equal, so a null id after a null id counts as
        // unchanged.
        String pageId = AdPageManager.getInstance().curPageId;

        boolean isPageChanged = !TextUtils.equals(pageId, lastPageId);
        // lastPageId is updated even when nothing is reported. A later call on the same page
        // therefore sees no change and does not report, however much time has passed.
        lastPageId = pageId;
        // 翻到新页面且距上次上报超过1秒时，上报展示
        if (interval >= 1000 && isPageChanged && !NovelUtility.isVideoAdReady()) {
            if (!this.illegalMode) {
                // Pending events are flushed before view operations.
                AdStatusReporter.flushPendingEvents();
                AdStatusReporter.flushViewOps();
                NovelLog.logDebug("bannerAls", "adinside show pv");
            }
        }
    }

    /**
     * 释放广告对象
     */
    public static void releaseAll() {
        // Unregisters the reward-cancel sink registered under eventKey in listenRewardNotComplete.
        if (ReaderAdHostView.eventKey != null) {
            CacheFactory.getInstance().unregister(ReaderAdHostView.eventKey);
        }

        // 释放大视频广告
        if (NovelAdVideoController.hvPlayer != null) {
            // Every field cleared here is static on the controller class, so clearing affects all
            // hosts at once.
            NovelAdVideoController.hvPlayer.release();
        }
        NovelAdVideoController.hvPlayer = null;
        NovelAdVideoController.adInfo = null;
        NovelAdVideoController.adListener = null;
        NovelAdVideoController.coverView = null;
        NovelAdVideoController.detailBtnView = null;
        NovelAdVideoController.downloadBtnView = null;
        NovelAdVideoController.adConfig = null;
        // 释放竖屏视频广告
        if (NovelAdVvController.player != null) {
            // The vertical player is finished through onVideoFinished rather than release before
            // its references are dropped.
            NovelAdVvController.player.onVideoFinished();
        }
        NovelAdVvController.player = null;
        NovelAdVvController.videoModel = null;
        NovelAdVvController.coverView = null;
        NovelAdVvController.playbackTracker = null;
    }

    public final int getAdLayoutRes() {
        int layoutRes;
        // Example: video not ready and not illegal gives the empty container; a ready video or
        // illegalMode gives the portrait list-view container.
        if (!NovelUtility.isVideoAdReady() && !illegalMode) {
            layoutRes = com.example.novelaarmerge.R.layout.novel_ad_empty_container;
        } else {
            layoutRes = com.example.novelaarmerge.R.layout.novel_inner_ad_container_portrait_listview_layout;
        }
        return layoutRes;
    }

    @SuppressLint("PrivateResource")
    public final boolean showBannerAd(AdMaterial adItem) {
        // Returns false for a null item, a non-banner style, no image urls or no root, and leaves
        // the views unchanged.
        if (adItem == null) {
            return false;
        }
        if (!"banner".equals(adItem.style)) {
            return false;
        }
        if (adItem.imageUrls == null || adItem.imageUrls.size() == 0) {
            return false;
        }
        if (this.adRootView == null) {
            return false;
        }
        NovelLog.logDebug("ReaderAdViewProcessor", "showBanner ad");
        // The banner view is built once per host. Later calls reuse bannerImage, the first URL and
        // the first click listener, and only reload and report.
        if (bannerImage == null) {
            // Clearing the root removes the containers inflated by makeAdView, so the banner
            // replaces them entirely.
            adRootView.removeAllViews();
            // Top padding is 20dp and bottom padding is 4dp, both read from dimension resources.
            adRootView.setPadding(0, adRootView.getResources()
                    .getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_20dp), 0,
                    adRootView.getResources()
                            .getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_4dp));

            // Inflating against the root without attaching keeps the banner layout's params for
            // the addView below.
            View contentView = LayoutInflater
                    .from(adRootView.getContext())
                    .inflate(com.example.novelaarmerge.R.layout.reader_ad_banner, adRootView, false);
            bannerImage = contentView.findViewById(com.example.novelaarmerge.R.id.ad_banner_inside);
            bannerImageUrl = adItem.imageUrls.get(0);
            bannerImage.setOnClickListener(new BannerClickListener(this, adItem));
            adRootView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The encode show event is reported on every successful call, including reuse.
        NovelAdUtils.reportEncodeShow("show", "yunyingencodechapter");
        bannerImage.setImageUrl(bannerImageUrl);
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    // 更新广告状态
    public void updateAdState(int newState) {
        // Every transition is logged with the new value.
        NovelLog.logDebug("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + newState);
        this.adState = newState;
    }

    /**
     * Always false.
     */
    public boolean shouldSkipAd() {
        return false;
    }

    @Override
    public void refreshAdTheme(boolean isNightMode) {
        // Without a root there is no context to read the theme color from, so nothing is
        // refreshed.
        if (adRootView == null) {
            return;
        }
        Context mContext = this.adRootView.getContext();
        mContext.getResources();

        // The color comes from getReaderThemeColor on the view's context; isNightMode is not
        // consulted.
        int bgColorId = NovelAdUtils.getReaderThemeColor(mContext);

        try {
            if (adRootLayout != null) {
                adRootLayout.setBackgroundColor(bgColorId);
            }

            // The banner is reloaded only when both the view and a non-empty url exist, and its
            // parent gets the same background color.
            if (this.bannerImage != null && !TextUtils.isEmpty(this.bannerImageUrl)) {
                this.bannerImage.setImageUrl(bannerImageUrl);
                ViewParent parent = bannerImage.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(bgColorId);
                }
            }
            // Sent on every refresh that reaches this point, including in illegalMode, unlike the
            // gated sends in makeAdView.
            ReaderSession.from(AppHelper.getAppContext()).sendEvent("updateAdBitmap", "");
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }


    public void resetAdState() {
        // Returning to 0 lets the next makeAdView run the full build again.
        updateAdState(0);
    }

    // 记录激励视频未完成的行为
    public final void listenRewardNotComplete() {
        // Keyed by the static eventKey. The first RewardCancelEvent unregisters the sink and
        // reports once, so later cancels are ignored until it is registered again.
        NovelUtils.putWithSink(eventKey, NovelAdJiliVideoView.RewardCancelEvent.class, new Sink() {
            @Override
            public void onResult(Object o) {
                NovelAdJiliVideoView.RewardCancelEvent event = (NovelAdJiliVideoView.RewardCancelEvent) o;
                CacheFactory.getInstance().unregister(eventKey);
                com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportReaderEvent("reward_not_complete");
            }
        });
    }

    /**
     * Keyed by a fixed string tag; ThemeChangeHandler receives this host.
     */
    public final void listenThemeChange() {
        NovelUtils.putWithSink("EVENT_TAG_THEME_CHANGE", NovelPlaceholder.class,
                new ThemeChangeHandler(this));
    }

    // 激励视频完成后，按奖励类型发放免广告阅读
    public final void subscribeVideoEvent(final RewardAdData rewardAdData) {
        // Keyed by this instance, so each host has its own grant sink, and it unregisters itself
        // on the first RewardGrantEvent.
        NovelUtils.putWithSink(this, NovelAdJiliVideoView.RewardGrantEvent.class, new Sink() {
            @Override
            public void onResult(Object o) {
                NovelAdJiliVideoView.RewardGrantEvent event = (NovelAdJiliVideoView.RewardGrantEvent) o;
                CacheFactory.getInstance().unregister(ReaderAdHostView.this);

                // When free reading already applies, the grant is skipped and the chapter tail ad
                // is left as is.
                if (FreeReadManager.getInstance().canReadFree(null)) {
                    return;
                }

                // Without reward data, only the tail ad is hidden and no free reading is granted.
                if (rewardAdData == null) {
                    com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.hideChapterTailAd();
                } else {
                    long timeFree = 0;
                    // "time" values are seconds converted to milliseconds, so "30" gives 30000.
                    // "chapter" values are used as a raw count, so "3" gives 3. Any other type
                    // grants 0.
                    if (rewardAdData.type.equals("time")) {
                        try {
                            timeFree = Long.valueOf(rewardAdData.value) * 1000;
                        } catch (NumberFormatException e) {
                            NovelLog.printStackTrace(e);
                        }
                    } else if (rewardAdData.type.equals("chapter")) {
                        try {
                            timeFree = Long.valueOf(rewardAdData.value);
                        } catch (NumberFormatException e) {
                            NovelLog.printStackTrace(e);
                        }
                    }
                    FreeReadManager.getInstance().grantFreeRead(rewardAdData.type, timeFree);
                    com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.hideChapterTailAd();
                    com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportReaderEvent("unclick");
                }
            }
        });
    }

    /**
     * Static accessors and mutators that give callers holding a host reference access to its
     * fields.
     */
    public static AdData2 getAdModel(ReaderAdHostView host) {
        return host.adModel;
    }

    public static NovelAdVideoController getVideoManager(ReaderAdHostView host) {
        return host.largeVideoHolder;
    }

    public static NovelAdVvController getVvController(ReaderAdHostView host) {
        return host.downloadVideoHolder;
    }

    public static AdHolder getAdContent(ReaderAdHostView host) {
        return host.adHolder;
    }

    public static void dispatchAdEvent(ReaderAdHostView host, RewardAdData rewardInfo) {
        // Registers the grant sink for this host with the given reward data, which may be null.
        host.subscribeVideoEvent(rewardInfo);
    }

    public static void reportPageViewOf(ReaderAdHostView host) {
        host.reportPageView();
    }

    public static boolean isIllegalMode(ReaderAdHostView host) {
        return host.illegalMode;
    }

    public static AdMeta getAdConfig(ReaderAdHostView host) {
        return host.adConfig;
    }

    public static NovelAdVvController getDownloadHolder(ReaderAdHostView host) {
        return host.downloadVideoHolder;
    }

    public static void startThemeListening(ReaderAdHostView host) {
        host.listenThemeChange();
    }

    public static String getChapterId(ReaderAdHostView host) {
        return host.chapterId;
    }

    /**
     * Returns the value it stored, so a call can be used inside an expression.
     */
    public static AdHolder setAdContent(ReaderAdHostView host, AdHolder adHolder) {
        host.adHolder = adHolder;
        return adHolder;
    }

    /**
     * Returns the stored response, mirroring setAdContent.
     */
    public static AdData2 setAdModel(ReaderAdHostView host, AdData2 composeAdResponse) {
        host.adModel = composeAdResponse;
        return composeAdResponse;
    }

}
