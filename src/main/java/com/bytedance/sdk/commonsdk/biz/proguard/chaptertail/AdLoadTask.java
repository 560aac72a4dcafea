/*
 * Builds a fresh chapter ad view through the bridge and, when an express ad listener and current
 * book info both exist, renders an ad into it. The run recycles the controller's old view, stores
 * the bridge's new view in controller.adView, and packs book details and feed and reward flags
 * into a NovelInfo. It then calls onLoadFinished whether or not rendering happened. A run with
 * preload false never shows the feed; with preload true the feed follows
 * AdExposureHelper.feedEnabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.ViewGroup;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.util.Map;

import app.reader.model.ChapterItem;
import novel.reader.core.model.BookInfo;

/**
 * 抽象出来的加载广告的 Task
 */
public class AdLoadTask implements Runnable{

    public final ReaderAdController adController;
    public final AdBridge bridge;
    public final ChapterItem adInfo;
    public final boolean preload;

    public AdLoadTask( final ReaderAdController controller, AdBridge bridge, ChapterItem adInfo, boolean preload) {
        this.adController = controller;
        this.bridge = bridge;
        this.adInfo = adInfo;
        this.preload = preload;
    }

    @Override
    public void run() {
        // Returning here skips onLoadFinished as well, and the old view stays in place.
        if (this.bridge == null || adInfo == null) return;

        // The current view goes to recycleViews before the bridge's replacement overwrites the
        // field.
        adController.recycleViews(adController.adView);

        // Worked case: preload true gives isFpType false, so isShowFeed equals feedEnabled;
        // preload false always gives isShowFeed false.
        boolean isFpType = !this.preload;
        // 向业务方请求广告View
        adController.adView = bridge.createAdView("get_ad_view", null, "");
        ExpressAdListener appInfo = AppInfo2.mExpressListener;
        BookInfo readerMode = ReaderHelper.getReaderMode();

        if (appInfo != null && readerMode != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelId(readerMode.novelId);
            novelInfo.setChapterName(readerMode.chapterName);
            novelInfo.setNovelName(readerMode.novelName);
            novelInfo.setBookSource(ReaderHelper.currentSource);
            boolean isShowFeed = AdExposureHelper.feedEnabled && !isFpType;
            novelInfo.setShowFeed(isShowFeed);
            if (adController.adView != null) {
                adController.adView.setTag(R.id.reader_pre_ad_tag, isShowFeed);
            }
            // The map from getExtraParams gets both flags written into it and is then attached to
            // novelInfo.
            Map<String, String> params = ReaderHelper.getExtraParams();
            params.put("isShowFeed", "" + isShowFeed);//是否展示信息流
            // When the feed shows, the flag is "false" and shouldShowRewardVideo is not called, so
            // the reward counter stays untouched; otherwise that call may reset the counter to -1.
            params.put("isShowRVAd", isShowFeed ? "false" : TextHelper.newBuilderOf("").append(RewardVideoManager.getInstance().shouldShowRewardVideo()).toString());//是否展示RV
            novelInfo.setExtInfo(params);
            // Only a ViewGroup can take the rendered ad, and its old children are cleared first; a
            // null or non-group view skips rendering but still reaches onLoadFinished.
            if (adController.adView != null && (adController.adView instanceof ViewGroup)) {
                ((ViewGroup) adController.adView).removeAllViews();
                ReaderAdHandler listener = adController.adListener;
                // The ad is rendered when there is no listener. With a listener, the chapter's
                // page key decides (as the banner attach does): free pages get no ad.
                boolean isAllowedPage = true;
                if (listener != null) {
                    String pageKey = TextHelper.getOrDefault(adInfo.pageKey, "");
                    // The listener must be a ReaderAdHandlerImpl, or this cast throws
                    // ClassCastException.
                    NovelCoreReaderManagerCallbackImpl.ReaderAdHandlerImpl callback = (NovelCoreReaderManagerCallbackImpl.ReaderAdHandlerImpl) listener;
                    isAllowedPage = NovelAdUtils.isAllowedPage(pageKey);
                }

                // A page that is not allowed leaves the container empty here.
                if (isAllowedPage) {
                    appInfo.renderAd((ViewGroup) adController.adView, novelInfo);
                }
            }
        }

        // Reached on every path past the first guard, rendered or not.
        this.adController.onLoadFinished();
    }
}
