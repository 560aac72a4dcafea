/*
 * Holds the views and state for an ad shown at the end of a chapter, and drives it from inflation
 * to a filled or hidden view. makeAdView inflates the root layout. It then either binds a reward
 * text view from JSON kept in preferences, or pops a cached ad from the repository stack and
 * passes it to callback. stepAdFlow later reads adInfo, which is set through the static accessors,
 * and fills the container with a large video or an item view. On success it moves adState to 2;
 * otherwise it posts a hide task. Two event sinks handle reward cancel and reward grant: the
 * cancel sink is keyed by the shared LOCK and the grant sink by the host itself, and each
 * unregisters its key when its event arrives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdStatusReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerLifecycle;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdMeta;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.EncourageVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdHvVideoHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.InnerAdViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

import app.reader.ad.stats.click.type.ActionType;
import reader.chapter.model.RewardAdData;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 章尾广告View相关功能
 */
public class NovelRewardAdHost {

    /**
     * Its primaryData supplies the config, group id and monitor link lists that stepAdFlow and
     * tryShowLargeVideo read; it is assigned through setAdDataSource.
     */
    public AdHolder adDataSource;

    /**
     * Holds 0, 1 or 2, as documented on setAdState. makeAdView returns early at 2 and skips a new
     * load at 1. Being volatile, a write on one thread is visible to reads on other threads.
     */
    public volatile int adState;
    /**
     * 章尾广告内容容器
     */
    public RelativeLayout adContainer;

    /**
     * Second container in the root view; tryShowLargeVideo adds the bitmap layout here only when
     * this view was found.
     */
    public RelativeLayout bitmapContainer;

    /**
     * 章尾广告根容器
     */
    public NovelAdRootView adRootView;
    /**
     * Recreated, with the negated isIllegal flag, each time makeAdView starts a load;
     * tryShowLargeVideo hands it the video only when it is non-null.
     */
    public NovelAdHvVideoHelper adLoader;
    /**
     * Its adType chooses the branch that stepAdFlow takes.
     */
    public AdData2 adInfo;
    /**
     * Set to a new ChapterAdViewListener at the end of stepAdFlow for every adType except 2, which
     * returns first.
     */
    public BannerLifecycle pendingTask;
    /**
     * Selects the illegal layout variants, is negated into adLoader and the item view factory, and
     * suppresses the invalidate and the bitmap log event.
     */
    public boolean isIllegal = false;
    public boolean useJiliText;
    public RewardAdData rewardData;
    public RelativeLayout jiliTextLayout;
    public NovelAdInnerJiliTextView jiliTextView;
    /**
     * Its url is passed to EncourageVideoAd; an empty string is used when this is null.
     */
    public AdMeta adConfig;
    public String adKey;
    /**
     * Static, so every host shares this one key for the reward cancel sink; getEventKey returns it
     * so the sink can unregister itself.
     */
    public static final Object LOCK = new Object();

    /**
     * 章尾广告异步请求回调
     */
    public ResultCallback<AdData2> callback = new ChapterAdCallback(this);

    /**
     * 更新广告显示状态
     *
     * @param state 广告显示状态：0未显示 1准备中 2就绪
     */
    public void setAdState(int state) {

        NovelLog.logDebug("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + state);
        this.adState = state;
    }

    /**
     * 生成广告View，创建广告加载器
     */
    public void makeAdView() {
        NovelLog.logDebug("adinside", "step1.1 in host: makeAdView");
        // 如果已有可用广告，直接返回
        if (adState == 2) {
            return;
        }
        // The layout is inflated with a null parent, and each call replaces adRootView and the
        // four child references taken from it.
        int layoutId = getAdLayoutRes();
        adRootView = (NovelAdRootView) LayoutInflater.from(AppHelper.getAppContext()).inflate(layoutId, null);
        if (adRootView != null) {
            adContainer = adRootView.findViewById(R.id.ad_view_container);
            bitmapContainer = adRootView.findViewById(R.id.ad_view_container_bitmap);
            jiliTextView = adRootView.findViewById(R.id.ad_jili_text_view);
            jiliTextLayout = adRootView.findViewById(R.id.ad_jili_text_view_layout);
        }
        // In reward text mode no ad is loaded. If the stored JSON is empty or fails to parse,
        // rewardData becomes null and the method returns without showing anything, leaving adState
        // unchanged.
        if (useJiliText) {
            SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
            String jsonEncoded = prefs == null ? "" : prefs.getString("key_legal_content_jili_text_data", "");
            RewardAdData parsedData = null;
            if (!TextUtils.isEmpty(jsonEncoded)) {
                JSONObject data = null;
                try {
                    data = new JSONObject(jsonEncoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    parsedData = new RewardAdData(data);
                }
            }
            // Overwritten on every call, including with null, so stale reward data never outlives
            // a failed read.
            rewardData = parsedData;
            if (rewardData == null) {
                return;
            }
            String text = rewardData.text;
            EncourageVideoAd ad = new EncourageVideoAd(true, rewardData,
                    adConfig != null ? adConfig.url : "");
            // setText returns an object that is bound to the ad in the same chain; the text layout
            // is then made visible.
            jiliTextView.setText(text).bind(ad);
            jiliTextLayout.setVisibility(View.VISIBLE);
            return;
        }
        // State 1 means a load is already under way, so only states 0 and other non-ready values
        // start a new one.
        if (adState != 1) {
            adLoader = new NovelAdHvVideoHelper(!isIllegal);
            setAdState(1);
            AdData2 cache = null;
            // 取出缓存栈顶的广告数据
            Stack<AdData2> adStack = NovelAdRepository.adStack;
            if (adStack != null && !adStack.isEmpty()) {
                cache = adStack.pop();
            }
            // The loading flag is cleared, so the next preload may refill the stack.
            NovelAdRepository.loading = false;
            // The callback runs even when no ad was cached, receiving null in that case.
            if (callback != null) {
                callback.onAdLoaded(cache);
            }
        }
    }

    /**
     * 装填广告数据
     */
    public static void stepAdFlow(NovelRewardAdHost host) {
        // Nothing happens while adInfo is null, not even the show request.
        if (host.adInfo != null) {
            AdStatusReporter.requestShow();
            boolean isFilledData = false;
            // Type 1 fills the view. Type 2 reports a SHOW action, sends the hide-when-empty event
            // and returns before pendingTask is set. Any other type goes straight to the listener
            // setup.
            switch (host.adInfo.adType) {
                case 1:
                    // Only the first creative of the first item is considered; a missing item or
                    // an empty creative list leaves isFilledData false.
                    AdMaterialBundle item = NovelAdUtils.getFirstAdItem(host.adInfo);
                    if (item != null && item.creatives != null && item.creatives.size() != 0) {
                        AdMaterial content = item.creatives.get(0);
                        if (content != null) {
                            boolean result = false;
                            if ("largeVideo".equals(content.style)
                                    || "largeVideoDownload".equals(content.style)) {
                                VideoAdInfo videoInfo = content.getValidExtraInfo();
                                if (videoInfo != null) {
                                    // Style and count are copied so tryShowLargeVideo can choose
                                    // the download layout.
                                    videoInfo.style = content.style;
                                    videoInfo.count = content.count;
                                    result = host.tryShowLargeVideo(videoInfo);
                                }
                            }
                            if (!result) {
                                // The item view is used only when the source config exists and has
                                // no valid extra info, and both views exist. For example, a config
                                // that does carry extra info leaves isFilledData false, which
                                // leads to the hide task.
                                if (host.adDataSource == null || host.adDataSource.primaryData == null
                                        || host.adDataSource.primaryData.config == null
                                        || host.adDataSource.primaryData.config.getValidExtraInfo() != null
                                        || host.adRootView == null || host.adContainer == null) {
                                    isFilledData = false;
                                } else {
                                    host.adContainer.addView(InnerAdViewFactory.createItemView(!host.isIllegal, true, host.adDataSource));
                                    isFilledData = true;
                                }
                            } else {
                                isFilledData = true;
                            }
                        }
                    }

                    // A fill moves adState to 2, so later makeAdView calls return early. On
                    // failure, the hide is posted to the main thread, adState stays at 1, and
                    // control still reaches the listener setup below.
                    if (isFilledData) {
                        host.setAdState(2);
                    } else {
                        ThreadUtils2.runOnMainThread(new HideChapterTailAdTask(host));
                        break;
                    }
                    // The bitmap event is logged only when no video ad is ready and the host is
                    // not in illegal mode.
                    if (!NovelUtility.isVideoAdReady()) {
                        if (!host.isIllegal) {
                            LogUtils.logEvent("updateAdBitmap", "");
                        }
                    }
                    NovelLog.logDebug("adinside", "step1 in host: make AFD ad suc");
                    break;
                case 2:
                    NovelAdUtils.onAdImageClick(ActionType.SHOW);
                    ReaderSession.getSession(AppHelper.getAppContext()).sendEvent("HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY", null);
                    return;
                default:
                    break;
            }
            host.pendingTask = new ChapterAdViewListener(host);
            if (!host.isIllegal && host.adRootView != null) {
                host.adRootView.invalidate();
            }
        }
    }

    /**
     * 尝试显示大视频
     *
     * @param data 广告数据
     * @return 大视频是否填充到view中
     */
    public final boolean tryShowLargeVideo(VideoAdInfo data) {
        boolean result = false;
        do {
            // The do-while(false) block lets each failed check break out and return false.
            if (adRootView == null || data == null) {
                break;
            }
            // When this check returns false, ad show state 3 is reported and no video is added.
            if (!com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.isDarkModeEnabled()) {
                com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
                break;
            }
            LayoutInflater inflater = LayoutInflater.from(AppHelper.getAppContext());
            int childLayoutId;
            int rootLayoutId;
            // For example, style largeVideoDownload with isIllegal true picks the download illegal
            // child layout and the download bitmap layout; any other style uses the plain large
            // video layouts.
            if ("largeVideoDownload".equals(data.style)) {
                childLayoutId = isIllegal ? R.layout.novel_view_ad_inner_large_video_download_illegal :
                        R.layout.novel_view_ad_inner_large_video_download;
                rootLayoutId = R.layout.novel_view_ad_inner_large_video_download_bitmap;
            } else {
                childLayoutId = isIllegal ? R.layout.novel_view_ad_inner_large_video_illegal :
                        R.layout.novel_view_ad_inner_large_video;
                rootLayoutId = R.layout.novel_view_ad_inner_large_video_bitmap;
            }

            adContainer.addView(inflater.inflate(childLayoutId, null));
            if (bitmapContainer != null) {
                bitmapContainer.addView(inflater.inflate(rootLayoutId, null));
            }
            if (adLoader != null) {
                String groupId = null;
                List<String> thirdMonitorLinks = null;
                List<String> adMonitorLinks = null;
                // Group id and both link lists stay null when there is no primary data.
                if (adDataSource != null && adDataSource.primaryData != null) {
                    groupId = adDataSource.primaryData.groupId;
                    adMonitorLinks = adDataSource.primaryData.adList;
                    thirdMonitorLinks = adDataSource.primaryData.trackList;
                }
                adLoader.setupAd(data, adRootView, groupId, adMonitorLinks, thirdMonitorLinks);
            }
            // Illegal mode collects show URLs; otherwise a hide request is made. The result is
            // true even when adLoader is null.
            if (isIllegal) {
                NovelAdUtils.collectShowUrls();
            } else {
                AdStatusReporter.requestHide();
            }
            result = true;
        } while (false);

        return result;
    }

    public static String getAdKey(NovelRewardAdHost host) {
        return host.adKey;
    }

    public static RewardAdData getRewardData(NovelRewardAdHost host) {
        return host.rewardData;
    }

    /**
     * Returns the value it assigned so that callers can chain the call.
     */
    public static AdHolder setAdDataSource(NovelRewardAdHost host, AdHolder source) {
        host.adDataSource = source;
        return source;
    }

    /**
     * Static forwarder that takes the host explicitly; registerRewardListener below does the same.
     */
    public static void registerJiliTextClick(NovelRewardAdHost host) {
        host.bindJiliTextOnClick();
    }

    public static void registerRewardListener(NovelRewardAdHost host, RewardAdData data) {
        host.bindRewardListener(data);
    }

    public static AdData2 getAdInfo(NovelRewardAdHost host) {
        return host.adInfo;
    }

    public static AdData2 setAdInfo(NovelRewardAdHost host, AdData2 data) {
        host.adInfo = data;
        return data;
    }

    public static AdMeta getAdConfig(NovelRewardAdHost host) {
        return host.adConfig;
    }

    public final void bindJiliTextOnClick() {
        // The sink's key is the static LOCK, not this host, so the registration is shared across
        // all hosts.
        NovelUtils.putWithSink(LOCK, NovelAdJiliVideoView.RewardCancelEvent.class,
                new Sink() {
                    @Override
                    public void accept(Object o) {
                        final NovelAdJiliVideoView.RewardCancelEvent event =
                                (NovelAdJiliVideoView.RewardCancelEvent) o;
                        // One-shot: the listener is dropped once its event arrives.
                        CacheFactory.getInstance().unregister(getEventKey());
                        // Reports the reward as not completed; the event object itself is not
                        // read.
                        com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportReaderEvent("reward_not_complete");
                    }
                });
    }

    public final void bindRewardListener(RewardAdData rewardData) {
        // The sink is keyed by this host instance, which is why the grant handler unregisters
        // NovelRewardAdHost.this.
        NovelUtils.putWithSink(this, NovelAdJiliVideoView.RewardGrantEvent.class,
                new Sink() {
                    @Override
                    public void accept(Object o) {
                        final NovelAdJiliVideoView.RewardGrantEvent event =
                                (NovelAdJiliVideoView.RewardGrantEvent) o;
                        // Unregistering first means that a repeated grant event is not handled
                        // again.
                        CacheFactory.getInstance().unregister(NovelRewardAdHost.this);
                        // If free reading is already allowed, nothing is granted and the ad stays
                        // as it is.
                        if (FreeReadManager.getInstance().canReadFree(null)) {
                            return;
                        }
                        // This is the parameter, which shadows the field. With no data, the ad is
                        // only hidden.
                        if (rewardData == null) {
                            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.hideChapterTailAd();
                            return;
                        }
                        // For type time the value is in seconds and becomes milliseconds, so "30"
                        // gives 30000. For type chapter it is a count, so "3" gives 3. An
                        // unparseable value, or any other type, leaves 0, which is still passed to
                        // grantFreeRead.
                        long value = 0;
                        if (rewardData.type.equals("time")) {
                            try {
                                value = Long.valueOf(rewardData.value) * 1000L;
                            } catch (NumberFormatException nfe) {
                                NovelLog.printStackTrace(nfe);
                            }
                        } else if (rewardData.type.equals("chapter")) {
                            try {
                                value = Long.valueOf(rewardData.value);
                            } catch (NumberFormatException nfe) {
                                NovelLog.printStackTrace(nfe);
                            }
                        }
                        FreeReadManager.getInstance().grantFreeRead(rewardData.type, value);
                        com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.hideChapterTailAd();
                        com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.reportReaderEvent("unclick");
                        Intent intent = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "reward_ad_success_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("reward_ad_data_info", rewardData);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppHelper.getAppContext().startActivity(intent);
                    }
                });
    }

    public static Object getEventKey() {
        return LOCK;
    }

    /**
     * A single portrait container layout is used for every root view.
     */
    public final int getAdLayoutRes() {
        return R.layout.novel_inner_chapter_tail_ad_container_portrait_layout;
    }

}
