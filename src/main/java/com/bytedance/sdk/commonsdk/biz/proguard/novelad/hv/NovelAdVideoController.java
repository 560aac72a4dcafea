/*
 * Binds one video ad's data into an inner reader ad layout and drives a shared player for it.
 * loadAd finds cover, title, sign, detail and download views by id under the root view, fills
 * them, and sends their clicks to a DetailVideoAdHandler. bindAd later puts the player in the
 * layout's player container, reports the first show, arms a timeout, and starts or resumes
 * playback. Most state is static, so every controller instance reads and overwrites the same
 * player, ad, url, views, timer and listener, and the last loadAd wins. loadAd must run before
 * bindAd, or the listener, url and config used there are unset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.player.NovelPlayerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.AdDownloadListenerWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.LargeVideoAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.TailVideoAdHandler;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class NovelAdVideoController {
    /**
     * Static, so every controller shares one player; while it is null, bindAd stops after the show
     * report and timeout.
     */
    public static NovelAdHvPlayer hvPlayer;
    /**
     * Passed on to the cover views and to all three ad handlers this class creates.
     */
    public boolean autoPlay;
    /**
     * The ad last loaded or bound; bindAd compares object identity against it to detect a switch
     * of ad.
     */
    public static VideoAdInfo adInfo;
    public static String adUrl;
    public static NovelAdHvCoverView coverView;
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    /**
     * The pending timeout: scheduleTimeout cancels the previous post before making a new one, and
     * dismissCover cancels it and clears this field.
     */
    public static Handler handler;
    public static Runnable timeTask;
    public static DetailVideoAdHandler adListener;
    public View adRootView;
    public static AdFlags adConfig;
    public static AtomicBoolean exposureReported = new AtomicBoolean(false);

    public NovelAdVideoController(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns with nothing changed on a null root or ad. Listener, url, config, root and ad are
     * stored before the video-info check, so an ad without video info still gets a handler for
     * reports but no bound views.
     */
    public synchronized void loadAd(VideoAdInfo video, View rootView, String docId, AdFlags config) {
        if (rootView == null || video == null) {
            return;
        }
        adListener = new DetailVideoAdHandler(autoPlay, false, video, docId, null, null);
        adUrl = docId;
        adConfig = config;
        adRootView = rootView;
        adInfo = video;
        if (null == video.videoInfo) {
            return;
        }

        View adRoot = rootView.findViewById(R.id.inner_ad_root_layout);
        if (null != adRoot) {
            adRoot.setOnClickListener(new NovelIdClickListener(this));
        }

        // Most elements come as a pair, a live view and a bitmap twin; both get the same data, but
        // only the live view gets click listeners.
        NovelAdHvCoverView coverViewBitmap = adRootView.findViewById(R.id.cover_view_bitmap);
        coverView = adRootView.findViewById(R.id.cover_view);
        if (null != coverView) {
            // The false tag marks the ad as not yet shown; bindAd sets it to true on the first
            // bind and reports the show, and dismissCover sets it back to false when play resumes.
            coverView.setTag(false);
        }

        if (null != coverViewBitmap) {
            coverViewBitmap.setData(autoPlay, video.videoInfo.posterImage);
        }
        if (null != coverView) {
            coverView.setData(autoPlay, video.videoInfo.posterImage);
            coverView.setOnClickListener(new NovelNameClickListener(this));
        }

        NovelAdInnerTitleView titleViewBitmap = adRootView.findViewById(R.id.inner_ad_title_bitmap);
        NovelAdInnerTitleView titleView = adRootView.findViewById(R.id.inner_ad_title);
        if (null != titleViewBitmap) {
            titleViewBitmap.setTitle(video.title);
        }
        if (null != titleView) {
            titleView.setTitle(video.title);
            titleView.setOnClickListener(new PageLabelClickListener(this));
        }


        NovelAdInnerSignView signViewBitmap = adRootView.findViewById(R.id.inner_ad_sign_bitmap);
        NovelAdInnerSignView signView = adRootView.findViewById(R.id.inner_ad_sign);
        if (null != signViewBitmap) {
            signViewBitmap.setSign(video.name);
        }
        if (null != signView) {
            // Sign clicks read the static adListener at click time, so after a later loadAd they
            // reach the newer ad's handler.
            signView.setSign(video.name)
                    .setSignClickListener(new NovelAdInnerSignView.OnSignClickListener() {
                        @Override
                        public void onHotAreaClick() {
                            if (adListener != null) {
                                adListener.onHotAreaClick();
                            }
                        }

                        @Override
                        public void onUsernameClick() {
                            if (adListener != null) {
                                adListener.onUsernameClick();
                            }
                        }
                    });
        }

        detailBtnView = adRootView.findViewById(R.id.inner_detail_btn_view);
        if (null != detailBtnView) {
            detailBtnView.setOnClickListener(new ReaderDurationClickListener(this));
            detailBtnView.setDetailBtnListener(new NovelAdInnerDetailBtnView.DetailBtnListener() {
            });
        }

        NovelAdInnerDownloadBtnViewBitmap downloadBtnViewBitmap = adRootView.findViewById(R.id.inner_download_btn_view_bitmap);
        downloadBtnView = adRootView.findViewById(R.id.inner_download_btn_view);
        if (null != downloadBtnView) {
            // Stays null unless both operate and its desc are present; the bitmap download button
            // shows this text.
            String sourceFrom = null;
            if (video.operate != null
                    && video.operate.desc != null) {
                sourceFrom = video.operate.desc.text;
            }
            // One listener wrapper is given to both download buttons, so both get the same
            // download callbacks.
            AppInfoBinder appInfoBinder = new AppInfoBinder(video.appInfo, docId);
            AdDownloadListenerWrapper appDownloadListener =
                    new AdDownloadListenerWrapper(appInfoBinder);
            DownloadController downloadController =
                    NovelUtils.buildRequestWithoutUri(
                            video.name,
                            video.userImg,
                            video.apkName,
                            video.docId,
                            video.downloadUrl,
                            docId,
                            sourceFrom);
            downloadBtnView.setDownloadController(downloadController);
            downloadBtnView.setDownloadListener(appDownloadListener);
            downloadController.toggleDownload();

            downloadBtnView.setOnButtonClickListener(new NovelAdInnerDownloadBtnView.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    if (adListener != null) {
                        // A button click sends both the ad click, tagged "addetailurl", and a
                        // click event for the detail page with the BUTTON info type.
                        adListener.reportAdClick("addetailurl");
                        adListener.reportClickEvent(PageType.NOVELDETAIL, InfoType.BUTTON);
                    }
                }

                @Override
                public void onSubTitleClick() {
                    if (adListener != null) {
                        adListener.onSubTitleClick();
                    }
                }
            });

            if (null != downloadBtnViewBitmap) {
                downloadBtnViewBitmap.setSourceText(sourceFrom);
                downloadBtnViewBitmap.setDownloadListener(appDownloadListener);
            }
            downloadBtnView.setStatusListener(new NovelAdInnerDownloadBtnView.StatusListener() {
            });
        }
    }

    /**
     * Acts only when the clicked view is the root this controller stored last; the ad action then
     * runs on the UI thread.
     */
    public void onRootClick(VideoAdInfo videoInfo, View v) {
        if (v == null) {
            return;
        }
        if (v != adRootView) {
            return;
        }
        ThreadUtils.runOnUiThread(new AdActionRunnable(this, videoInfo));
    }

    /**
     * Returns early on null input or a layout without a player container; any exception on the way
     * is caught and only its message logged.
     */
    public final void bindAd(VideoAdInfo videoInfo, View v) {
        if (v == null || videoInfo == null) {
            return;
        }
        try {
            ViewGroup videoRoot = v.findViewById(com.example.novelaarmerge.R.id.layout_player);
            if (videoRoot == null) {
                return;
            }
            // Identity, not equality: a different object with the same content still counts as a
            // switch.
            boolean adChanged = adInfo != videoInfo;
            adInfo = videoInfo;

            // Stored per instance, so onRootClick compares clicks against the view bound most
            // recently.
            this.adRootView = v;

            if (null != coverView) {
                Object tag = coverView.getTag();
                // Only a Boolean false tag triggers the report; a null tag, from a cover loadAd
                // never tagged, skips both the show report and the timeout.
                if (null != tag && tag instanceof Boolean) {
                    if (!(boolean) tag) {
                        coverView.setTag(true);
                        // 上报广告展示
                        if (adListener != null) {
                            adListener.reportShow();
                        }
                        scheduleTimeout();
                    }
                }
            }
            // 播放器为空或广告已切换时抛出异常，由下方 catch 记录
            if (null == hvPlayer) {
                throw null;
            }
            // After a switch the old playback is stopped and released and nothing new starts;
            // because adInfo was already updated, the next bind with the same ad sees no change
            // and goes on to play.
            if (adChanged) {
                if (hvPlayer.isPlaying()) {
                    hvPlayer.updatePlayState(true);
                }
                hvPlayer.stop();
                hvPlayer.release();
                throw null;
            }
            if (hvPlayer.isPlaying()) {
                return;
            }
            // Without a network the player is neither attached nor started.
            if (!NetworkUtils2.isNetworkConnected()) {
                return;
            }
            hvPlayer.attachToContainer(videoRoot);
            // A finished video is attached to the new container but not restarted.
            if (hvPlayer.isComplete()) {
                return;
            }
            // A paused video restarts from position 0 rather than from where it paused.
            if (hvPlayer.isPaused()) {
                NovelPlayerUtils.releasePlayer(hvPlayer.getContainer());
                hvPlayer.getContainer();
                hvPlayer.seekTo(0);
                hvPlayer.resume();
            } else {
                // Fresh start: params come from the ad and adUrl, the main handler carries the
                // config and a holder of this controller, the tail handler gets no config, and all
                // are set before start.
                hvPlayer.setPlayFlag(true);
                NovelPlayerUtils.releasePlayer(hvPlayer.getContainer());
                hvPlayer.getContainer();
                hvPlayer.setVideoParams(NovelPlayerUtils.buildVideoAdParams(videoInfo, adUrl));
                hvPlayer.setAdHandler(
                        new LargeVideoAdHandler(
                                autoPlay,
                                false,
                                videoInfo,
                                adUrl,
                                null,
                                null,
                                adConfig),
                        new ControllerHolder(this));
                hvPlayer.setTailHandler(new TailVideoAdHandler(
                        autoPlay,
                        false,
                        videoInfo,
                        adUrl,
                        null,
                        null));
                hvPlayer.start();
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Does nothing unless the player is playing, paused or complete. The play state is always
     * updated; only needPlay also resets the cover tag, cancels the timeout and drops its handler,
     * so the next scheduleTimeout builds a new one, then runs the button animations and reports
     * exposure as TITLE.
     */
    public static void dismissCover(boolean needPlay) {
        if (hvPlayer != null) {
            if (hvPlayer.isPlaying()
                    || hvPlayer.isPaused()
                    || hvPlayer.isComplete()) {
                hvPlayer.updatePlayState(needPlay);

                if (needPlay) {
                    if (null != coverView) {
                        coverView.setTag(false);
                    }
                    if (null != handler && null != timeTask) {
                        handler.removeCallbacks(timeTask);
                    }
                    handler = null;
                    if (null != detailBtnView) {
                        detailBtnView.startIntroAnimation();
                    }
                    if (null != downloadBtnView) {
                        downloadBtnView.HAPd9dĞHAPd9dഺĞ();
                    }

                    reportExposure(InfoType.TITLE);
                }
            }
        }
    }

    // 仅首次调用时上报展示时长
    public static void reportExposure(InfoType type) {
        // A local copy keeps the null check, flag and report on one handler even if loadAd
        // replaces the static field meanwhile.
        DetailVideoAdHandler listener = adListener;
        // The shown flag limits reporting to once per handler; each loadAd makes a new handler, so
        // a reloaded ad reports again.
        if (null != listener && !listener.shown) {
            listener.shown = true;
            // If the show time was never recorded, it is set just before the report, so the duration
            // sent is about 0 ms.
            if (listener.startTimeMillis == 0L) {
                listener.startTimeMillis = System.currentTimeMillis();
            }
            // With reporting off the ad is still marked shown but nothing is sent. Example: start
            // 1000, now 4000 gives a duration of 3000 ms.
            if (listener.reportEnabled) {
                AdStatReporter.reportShowDuration(PageType.NOVELDETAIL, type, listener.logId,
                        System.currentTimeMillis() - listener.startTimeMillis);
            }
        }
    }

    /**
     * Static forwarders that reach this instance's root view and bindAd through an explicit
     * controller.
     */
    public static View getAdRootView(NovelAdVideoController controller) {
        return controller.adRootView;
    }

    public static void bindAd(NovelAdVideoController controller, VideoAdInfo videoInfo, View v) {
        controller.bindAd(videoInfo, v);
    }

    /**
     * Acts only while playing: it pauses first, then calls the pause callback if asked, then the
     * completion callback if asked; with both true, both run in that order.
     */
    public static void stopPlayback(boolean callCallback, boolean completed) {
        if (hvPlayer != null && hvPlayer.isPlaying()) {
            hvPlayer.pause();
            if (callCallback) {
                if (adListener != null) {
                    adListener.onVideoPause(hvPlayer);
                }
            }
            if (completed) {
                if (adListener != null) {
                    adListener.onVideoCompleted(hvPlayer);
                }
            }
        }
    }

    /**
     * Old task is cancelled first, so at most one timeout is pending. Example: config absent or
     * muted off gives 3000 ms; muted on with countdown 5000 gives 5000 ms.
     */
    public static void scheduleTimeout() {
        try {
            if (handler != null && timeTask != null) {
                handler.removeCallbacks(timeTask);
            }
            timeTask = new AdTimeoutRunnable();
            // A Handler built with no looper binds to the calling thread's looper; on a thread
            // without one it throws, and the catch below logs it.
            handler = new Handler();
            // 配置开启时使用配置的延时，否则默认 3000ms
            int time = 3000;
            // The "1_1" switch of the ad config (read into AdFlags.muted) turns on its countdown.
            if (null != adConfig && adConfig.muted) {
                // countdown is passed to postDelayed unchanged, in milliseconds; 0 or a negative
                // value runs the task on the next message loop pass.
                time = adConfig.countdown;
            }
            handler.postDelayed(timeTask, time);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
