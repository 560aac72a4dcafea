/*
 * Plays one video ad inside a reader view and wires up the widgets around it. setupAd stores the
 * ad, its id and its URL lists in static fields, and gives the layout's views their click, sign
 * and download listeners. bindAdView then attaches a shared player to the layout's player
 * container and starts or resumes playback. Almost all state is static, so every instance shares
 * one player, one cover view, one callback and one hide timer; each instance keeps only autoPlay
 * and rootView. bindAdView builds its player handlers from the adId and URL lists that setupAd
 * stores, so setupAd is expected to run first for the same ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvBlurBgView;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.LargeVideoAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.TailVideoAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.player.NovelPlayerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.AdDownloadListenerWrapper;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class NovelAdHvVideoHelper {

    /**
     * Pending hide timer; startHideTimer replaces both fields, and resetAdViews cancels the task
     * and drops the handler.
     */
    public static Handler handler;
    public static Runnable hideTask;
    /**
     * Passed on to every ad handler and to the cover views, so all of them use the same play mode.
     */
    public boolean autoPlay;
    /**
     * Ad that is currently bound; bindAdView compares it by reference to detect a switch to
     * another ad.
     */
    public static VideoAdInfo adInfo;
    /**
     * Shared by all instances; it is replaced with a new player whenever a different ad is bound.
     */
    public static NovelAdHvPlayer player;
    /**
     * Its tag holds a Boolean that is false after setupAd or a full reset and true once bindAdView
     * has reported the show, so one showing is reported only once.
     */
    public static NovelAdHvCoverView coverView;
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    public static String adId;
    /**
     * Built by setupAd; listeners read this static field when they are clicked, so they always
     * report to the newest handler.
     */
    public static DetailVideoAdHandler callback;
    public static List<String> impressionUrls;
    public static List<String> trackUrls;
    public View rootView;
    public static AtomicBoolean active = new AtomicBoolean(false);

    public NovelAdHvVideoHelper(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Static entry point that simply runs bindAdView on the given helper.
     */
    public static void rebindAd(NovelAdHvVideoHelper helper, VideoAdInfo adInfo, View adView) {
        helper.bindAdView(adInfo, adView);
    }

    /**
     * Returns without effect unless both arguments are non-null and the view contains
     * layout_player. Trace: the first bind of ad A only creates a player; a second bind of A
     * attaches and starts it; a bind of ad B stops and releases the old player, makes a new one
     * and starts B on it.
     */
    public final void bindAdView(VideoAdInfo adInfo, View adView) {
        if (adInfo != null && adView != null) {
            try {
                ViewGroup playerLayout = (ViewGroup) adView
                    .findViewById(R.id.layout_player);
                if (playerLayout == null) {
                    return;
                }
                // Reference comparison, so an equal ad held in a different object still counts as
                // a switch.
                boolean changed = NovelAdHvVideoHelper.adInfo != adInfo;
                NovelAdHvVideoHelper.adInfo = adInfo;
                rootView = adView;

                if (coverView != null) {
                    Object active = coverView.getTag();
                    // Fires only for a tag that is exactly Boolean false; a null tag, as on a
                    // cover that setupAd never saw, reports nothing.
                    if (active != null && active instanceof Boolean && !(boolean) active) {
                        coverView.setTag(true);
                        if (callback != null) {
                            callback.reportShow();
                        }
                        startHideTimer();
                    }
                }

                if (player == null) {
                    // No player yet: one is made here, and the next bind of this ad attaches and
                    // starts it.
                    player = new NovelAdHvPlayer(AppHelper.getAppContext());
                } else {
                    if (changed) {
                        //切换视频时，停止上个视频
                        if (this.player.isPlaying()) {
                            this.player.updatePlayState(true);
                        }
                        this.player.stop();
                        this.player.release();
                        // The released player is replaced; the new ad is bound to the new one
                        // below.
                        player = new NovelAdHvPlayer(AppHelper.getAppContext());
                    } else {
                        // Same ad and already playing: returning here keeps the running video from
                        // restarting.
                        if (this.player.isPlaying()) {
                            return;
                        }
                    }
                    // Without a network the player stays detached, and a later bind tries again.
                    if (NetworkUtils2.isNetworkConnected()) {
                        player.attachToContainer(playerLayout);
                        // A completed video is left as it is; only an unfinished one is resumed or
                        // started.
                        if (!player.isComplete()) {
                            // A paused video is rewound to the start and resumed on its current
                            // handlers instead of being rebuilt.
                            if (player.isPaused()) {
                                NovelPlayerUtils.releasePlayer(player.getContainer());
                                player.getContainer();
                                player.seekTo(0);
                                player.resume();
                            } else {
                                // Fresh start: video parameters and the ad and tail handlers are
                                // built from the static adId and URL lists that setupAd stored.
                                player.setPlayFlag(true);
                                NovelPlayerUtils.releasePlayer(player.getContainer());
                                player.getContainer();
                                player.setVideoParams(NovelPlayerUtils.buildVideoAdParams(adInfo,
                                    adId
                                ));
                                player.setAdHandler(new LargeVideoAdHandler(autoPlay,
                                    true, adInfo, adId, impressionUrls, trackUrls, null
                                ), new ExtInfoHolder(this));
                                player.setTailHandler(new TailVideoAdHandler(autoPlay,
                                    true, adInfo, adId, impressionUrls, trackUrls
                                ));
                                player.start();
                            }
                        }
                    }
                }
            } catch (java.lang.Exception e) {
                // Any failure while binding is only logged, and the bind ends partway.
                NovelLog.logErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Acts only while the player is playing. It pauses first, then calls back for pause and for
     * completion as the flags ask; both flags true sends both, in that order.
     */
    public static void stopPlaybackAndNotify(boolean needNotifyStop, boolean needNotifyEnd) {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (needNotifyStop && callback != null) {
                callback.onVideoPause(player);
            }
            if (needNotifyEnd && callback != null) {
                callback.onVideoCompleted(player);
            }
        }
    }

    /**
     * Keeps at most one pending hide task. The no-argument Handler binds to the calling thread's
     * Looper and throws on a thread without one; that exception is caught and logged, and the task
     * is then never posted.
     */
    public static void startHideTimer() {
        try {
            if (handler != null && hideTask != null) {
                handler.removeCallbacks(hideTask);
            }
            hideTask = new AdButtonsRunnable();
            handler = new Handler();
            // 3 * 1000 ms, so the task runs three seconds after the cover is shown.
            handler.postDelayed(hideTask, 3 * 1000);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Does nothing unless the player has been playing, paused or completed. With resetAll it also
     * sets the cover tag back to false, so the next bind reports a show again, and cancels the
     * hide timer before resetting the two button views.
     */
    public static void resetAdViews(boolean resetAll) {
        if (player != null) {
            if (player.isPlaying() || player.isPaused() || player.isComplete()) {
                player.updatePlayState(resetAll);
                if (resetAll) {
                    if (coverView != null) {
                        coverView.setTag(false);
                    }
                    if (handler != null && hideTask != null) {
                        handler.removeCallbacks(hideTask);
                    }
                    // Clearing the handler means the next startHideTimer has no old task to cancel
                    // and creates a new handler.
                    handler = null;
                    if (detailBtnView != null) {
                        detailBtnView.startIntroAnimation();
                    }
                    if (downloadBtnView != null) {
                        downloadBtnView.HAPd9dĞHAPd9dഺĞ();
                    }
                }
            }
        }
    }

    /**
     * Returns with nothing changed if either view or ad is null. Otherwise it always replaces the
     * callback and stored ad data, but it wires views only when the ad has video info. Every view
     * lookup may come back null, and a missing view is simply skipped.
     */
    public synchronized void setupAd(VideoAdInfo adInfo, View adView,
                                     String adId, List<String> impressionUrls, List<String> trackUrls) {
        if (adView == null || adInfo == null) {
            return;
        }
        callback = new DetailVideoAdHandler(autoPlay, true, adInfo, adId, impressionUrls, trackUrls);
        NovelAdHvVideoHelper.adId = adId;
        NovelAdHvVideoHelper.impressionUrls = impressionUrls;
        NovelAdHvVideoHelper.trackUrls = trackUrls;
        rootView = adView;
        NovelAdHvVideoHelper.adInfo = adInfo;
        // Reads the static ad that was just assigned; without video info no listener is installed
        // and no cover is prepared.
        if (this.adInfo.videoInfo != null) {
            final View root = rootView.findViewById(R.id.inner_ad_root_layout);
            if (root != null) {
                root.setOnClickListener(new DetailClickListener(this));
            }
            //封面
            NovelAdHvCoverView coverBitmapView = (NovelAdHvCoverView) rootView.findViewById(R.id.cover_view_bitmap);
            coverView = (NovelAdHvCoverView) rootView.findViewById(R.id.cover_view);
            if (coverView != null) {
                // Marks the new cover as not yet reported, so the first later bindAdView reports
                // the show and arms the hide timer.
                coverView.setTag(false);
            }

            // 初始化模糊图片背景
            NovelAdHvBlurBgView blurBgView = new NovelAdHvBlurBgView(AppHelper.getAppContext(), null);
            blurBgView.setVideoUrl(adInfo.videoInfo.videoUrl);
            RelativeLayout blurBg = (RelativeLayout) rootView.findViewById(R.id.novel_ad_hv_blur_bg_view);
            if (blurBg != null) {
                blurBg.setBackground(blurBgView.createBackground());
            }

            //默认bitmap封面
            RelativeLayout blurBg_bitmap = (RelativeLayout) rootView.findViewById(R.id.novel_ad_hv_blur_bg_view_bitmap);
            if (blurBg_bitmap != null) {
                blurBg_bitmap.setBackground(blurBgView.createBackground());
            }

            // 初始化封面
            if (coverBitmapView != null) {
                coverBitmapView.uRdAeēuRdAe႖ē(autoPlay, adInfo.videoInfo.videoUrl);
            }
            if (coverView != null) {
                coverView.uRdAeēuRdAe႖ē(autoPlay, adInfo.videoInfo.videoUrl);
                coverView.setOnClickListener(new CoverClickListener(this));
            }

            NovelAdInnerTitleView titleViewBitmap = (NovelAdInnerTitleView) rootView.findViewById(R.id.inner_ad_title_bitmap);
            // 初始化广告标题
            NovelAdInnerTitleView adTitle = (NovelAdInnerTitleView) rootView.findViewById(R.id.inner_ad_title);
            if (titleViewBitmap != null)
                titleViewBitmap.uRdAeēuRdAe႖ē(adInfo.title);
            if (adTitle != null) {
                adTitle.uRdAeēuRdAe႖ē(adInfo.title);
                adTitle.setOnClickListener(new ChapterDurationClickListener(this));
            }

            NovelAdInnerSignView bitmapSignView = (NovelAdInnerSignView)rootView.findViewById(R.id.inner_ad_sign_bitmap);
            NovelAdInnerSignView innerSignView = (NovelAdInnerSignView) rootView.findViewById(R.id.inner_ad_sign);
            if (bitmapSignView != null) {
                bitmapSignView.ICtYCnĔICtYCnǜĔ(adInfo.name);
            }
            if (innerSignView != null) {
                // Both sign callbacks forward to whichever callback is stored when the click
                // happens.
                innerSignView.ICtYCnĔICtYCnǜĔ(adInfo.name).uRdAeēuRdAe႖ē(new NovelAdInnerSignView.a0BA9su101a0BA9su9a4u101() {
                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.onUsernameClick();
                        }
                    }

                    @Override
                    public void b() {
                        if (callback != null) {
                            callback.onSignClose();
                        }
                    }
                });
            }

            // 初始化处理区域
            detailBtnView = (NovelAdInnerDetailBtnView) rootView.findViewById(R.id.inner_detail_btn_view);
            // Kept in a static field so resetAdViews can replay its intro animation.
            if (detailBtnView != null) {
                detailBtnView.setOnClickListener(new PaidClickListener(this));
                detailBtnView.OKtjBĘOKtjBԃĘ(new NovelAdInnerDetailBtnView.a0BA9su101a0BA9su9a4u101() {});
            }

            // 初始化下载按钮
            NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap = (NovelAdInnerDownloadBtnViewBitmap) rootView.findViewById(R.id.inner_download_btn_view_bitmap);
            downloadBtnView = (NovelAdInnerDownloadBtnView) rootView.findViewById(R.id.inner_download_btn_view);
            // Button text comes from operate.desc.text and stays null when either of those objects
            // is missing.
            if (downloadBtnView != null) {
                String buttonText = null;
                if (adInfo.operate != null && adInfo.operate.desc != null) {
                    buttonText = adInfo.operate.desc.text;
                }
                AppInfoBinder info = new AppInfoBinder(adInfo.appInfo, this.adId);
                // This same listener instance goes to both the main and the bitmap download views.
                AdDownloadListenerWrapper downloadListener = new AdDownloadListenerWrapper(info);
                DownloadController controller = NovelUtils.buildRequestWithoutUri(adInfo.name, adInfo.userImg, adInfo.apkName,
                    adInfo.docId, adInfo.downloadUrl, adId, buttonText);
                downloadBtnView.UfdQ2ħUfdQ2Վħ(controller);
                downloadBtnView.qMPweĩqMPweށĩ(downloadListener);
                // a() reports an ad click tagged "addetailurl" plus a button-type click event on
                // the novel detail page, and b() reports a subtitle click.
                downloadBtnView.xfng6Ĩxfng6अĨ(new NovelAdInnerDownloadBtnView.pv4ItZu102pv4ItZu792u102() {
                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.reportAdClick("addetailurl");
                            callback.reportClickEvent(PageType.NOVELDETAIL, InfoType.BUTTON);
                        }
                    }

                    @Override
                    public void b() {
                        if (callback != null) {
                            callback.onSubTitleClick();
                        }
                    }
                });
                // The bitmap download view is set up only when the main download button exists as
                // well.
                if (downloadBtnViewBitmap != null) {
                    downloadBtnViewBitmap.uRdAeēuRdAe႖ē(buttonText);
                    downloadBtnViewBitmap.ICtYCnĔICtYCnǜĔ(downloadListener);
                }
                downloadBtnView.RkyixĦRkyixའĦ(new NovelAdInnerDownloadBtnView.a0BA9su101a0BA9su9a4u101() {});
            }
        }
    }

}
