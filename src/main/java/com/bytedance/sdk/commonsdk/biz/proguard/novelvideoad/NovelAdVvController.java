/*
 * Binds a video ad to its layout and drives a player shared through static fields. bind stores the
 * ad, source and a fresh playback tracker, then fills the cover, download-info and bottom banner
 * views. refreshPlayer later attaches the player to the layout and starts, resumes or stops it
 * depending on its state and the network. The static methods pause the player, toggle its controls
 * and report play events through the same tracker. Because the ad, player, cover and tracker are
 * static, every instance reads and overwrites the same values, and the last bind wins.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.TailDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.VideoDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.link.LinkData;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.example.novelaarmerge.R;

import app.reader.ad.stats.click.type.InfoType;
import novel.ad.report.stat.event.type.ReportScene;

public class NovelAdVvController {
    public static VideoAdInfo videoModel;
    /**
     * Shared by all controllers; every method here checks it for null before use.
     */
    public static NovelAdVvPlayer player;
    public View containerView;
    public static NovelAdVvCoverView coverView;
    public static String source;
    public AdFlags options;
    public boolean autoPlay;

    /**
     * Replaced on each bind that gets a non-null view and ad. AdUrlClickListener and the static
     * reporting methods read it.
     */
    public static VideoDetail playbackTracker;

    public synchronized void bind(VideoAdInfo videoModel, View view, String source, AdFlags options) {
        // An early return keeps the previous ad, tracker and views untouched.
        if(view == null || videoModel == null){
            return;
        }
        // The tracker and shared fields are replaced even when videoInfo is null, but then no
        // views are bound.
        playbackTracker = new VideoDetail(autoPlay, videoModel, source);
        NovelAdVvController.source = source;
        this.options = options;
        containerView = view;
        NovelAdVvController.videoModel = videoModel;
        if (videoModel.videoInfo == null) {
            return;
        }
        NovelAdVvCoverView coverView_Bitmap = (NovelAdVvCoverView) containerView.findViewById(R.id.cover_view_bitmap);
        coverView = (NovelAdVvCoverView) containerView.findViewById(R.id.cover_view);
        if (coverView != null) {
            // False marks the impression as not yet reported. refreshPlayer reports it once and
            // flips the tag to true.
            coverView.setTag(false);
        }
        if (coverView_Bitmap != null) {
            coverView_Bitmap.bind(autoPlay, videoModel.videoInfo.posterImage);
        }
        if (coverView != null) {
            coverView.bind(autoPlay, NovelAdVvController.videoModel.videoInfo.posterImage);
            coverView.setOnClickListener(new AdUrlClickListener(this));
        }
        // Download info is bound from the ad's appInfo even if no cover view was found.
        bindDownloadInfo(containerView, videoModel, source);
        View maskView_Bitmap = containerView.findViewById(R.id.mask_bottom_view_bitmap);
        if (maskView_Bitmap != null) {
            // The small and large banner branches are the same except for the view type. The
            // banner is bound only when the mask view is one of these two types.
            if (maskView_Bitmap instanceof NovelAdVvBottomViewSmall) {
                NovelAdVvBottomViewSmall bottomViewBitmap = (NovelAdVvBottomViewSmall) maskView_Bitmap;
                DownloadController downloadHandler = null;
                // Only this style gets a download controller, built from the ad fields and source.
                // Any other style passes null.
                if ("largeVideoDownloadVertical".equals(videoModel.style)) {
                    LinkData data = new LinkData();
                    data.linkName = videoModel.name;
                    data.linkId = videoModel.userImg;
                    data.linkSubtitle = videoModel.apkName;
                    data.linkCategory = videoModel.docId;
                    data.linkTitle = videoModel.downloadUrl;
                    data.linkImage = source;
                    downloadHandler = new DownloadController(data);
                }
                bottomViewBitmap.bindData(true,
                        videoModel.videoInfo.bannerIcon,
                        videoModel.videoInfo.bannerBrandName,
                        videoModel.videoInfo.bannerTitle,
                        downloadHandler,
                        null,
                        null, null, null);
            } else if (maskView_Bitmap instanceof NovelAdVvBottomViewLarge) {
                NovelAdVvBottomViewLarge bottomViewBitmap = (NovelAdVvBottomViewLarge) maskView_Bitmap;
                DownloadController downloadHandler = null;
                if ("largeVideoDownloadVertical".equals(videoModel.style)) {
                    LinkData data = new LinkData();
                    data.linkName = videoModel.name;
                    data.linkId = videoModel.userImg;
                    data.linkSubtitle = videoModel.apkName;
                    data.linkCategory = videoModel.docId;
                    data.linkTitle = videoModel.downloadUrl;
                    data.linkImage = source;
                    downloadHandler = new DownloadController(data);
                }
                bottomViewBitmap.bindData(true,
                        videoModel.videoInfo.bannerIcon,
                        videoModel.videoInfo.bannerBrandName,
                        videoModel.videoInfo.bannerTitle,
                        downloadHandler,
                        null,
                        null, null, null);
            }
        }

        // An existing player is told about the newly bound ad at once. Otherwise the new state
        // reaches it on a later refreshPlayer.
        if (player != null) {
            player.onStateChanged(AdUtils.buildPlayerState(videoModel, source));
        }
    }

    /**
     * Attaches the shared player to this layout's player container and chooses to restart,
     * re-prepare or stop it. Every failure, including the deliberate ones below, ends in the catch
     * and is only logged.
     */
    public final void refreshPlayer(VideoAdInfo videoModel, View containerView) {
        if (videoModel == null || containerView == null) return;
        try {
            ViewGroup videoPlayerContainer = containerView.findViewById(R.id.layout_player);
            if (videoPlayerContainer == null) {
                return;
            }
            // Compares references, so an equal but distinct ad object counts as a change.
            boolean changed = NovelAdVvController.videoModel != videoModel;
            NovelAdVvController.videoModel = videoModel;
            this.containerView = containerView;

            if (coverView != null) {
                Object tag = coverView.getTag();
                // Only a Boolean false tag triggers reportShow. The tag then becomes true, so the
                // show is reported once until bind or setControlsVisible(true) resets it.
                if (tag != null && tag instanceof Boolean) {
                    if (!(boolean) tag) {
                        coverView.setTag(true);
                        if (playbackTracker != null) {
                            playbackTracker.reportShow();
                        }
                    }
                }
            }


            if (player == null) {
                // 播放器不存在，抛出的异常由下方 catch 记录
                throw new NullPointerException();
            }
            // With ad B shown and A passed in: the shared ad becomes A, the old player is reset
            // and finished, and the throw ends this call. A second call with A sees no change and
            // goes on to attach.
            if (changed) {
                if (player.isPlaying()) {
                    player.updatePlayState(true);
                }
                player.resetPlayer();
                player.onVideoFinished();
                // 视频已切换：重置旧播放器后中止
                throw new NullPointerException();
            } else {
                // The same ad is already playing, so nothing needs to be reattached.
                if (player.isPlaying()) {
                    return;
                }
            }

            player.attachTo(videoPlayerContainer);
            if (NetworkUtils2.isNetworkConnected()) {
                // An idle player is attached but otherwise left alone.
                if (!player.isIdle()) {
                    // A paused player restarts from position 0 rather than where it stopped.
                    if (player.isPaused()) {
                        //重新绑定加载图
                        AdUtils.showLoadingView(player.getPlayerView());
                        player.getPlayerView();
                        player.seekTo(0);
                        player.play();
                    } else {
                        // This path rebinds the loading view, state, event handlers and video
                        // callback before prepare, so they refer to the ad passed in.
                        player.setResumeOnAttach(true);
                        //重新绑定加载图
                        AdUtils.showLoadingView(player.getPlayerView());
                        player.getPlayerView();
                        //重新绑定点击事件
                        player.onStateChanged(AdUtils.buildPlayerState(videoModel, source));
                        player.bindAdEvents(new SimpleDetail(autoPlay, videoModel, source, options),
                                new ButtonDetail(autoPlay, videoModel, source),
                                new AdVideoEventListener(this));
                        player.setVideoCallback(new TailDetail(autoPlay, videoModel, source));
                        //准备播放流程
                        player.prepare();
                    }
                }

            } else {
                // Offline, a running player gets a click listener in place of the video event
                // listener and is then stopped in every case.
                if (!player.isIdle() && !player.isPaused()) {
                    player.bindAdEvents(new SimpleDetail(autoPlay, videoModel, source, options),
                            new ButtonDetail(autoPlay, videoModel, source),
                            new AdVideoClickListener(this));
                }
                player.stop();
            }
        } catch (Exception e) {
            // The NullPointerExceptions thrown above carry no message, so null is what gets logged
            // for them.
            NovelLog.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Marks the tracker as playing and dispatches only on the change from not playing.
     * playStartTime is set only while it is 0, so the first call reports about 0 ms. If playing is
     * cleared and the method runs again 5000 ms later, it reports 5000.
     */
    public static void reportPlayEvent(InfoType adClickType) {
        if (playbackTracker != null && !playbackTracker.playing) {
            playbackTracker.playing = true;
            if (playbackTracker.playStartTime == 0) {
                playbackTracker.playStartTime = System.currentTimeMillis();
            }
            // Only trackers created with autoPlay report the elapsed play time.
            if (playbackTracker.autoPlay) {
                AdEventDispatcher.dispatch(ReportScene.NOVELDETAIL, adClickType, playbackTracker.logExtra,
                        System.currentTimeMillis() - playbackTracker.playStartTime);
            }
        }
    }

    /**
     * Acts only while the player is playing. It pauses first, then runs the pause and completion
     * callbacks. Both run when both flags are true.
     */
    public static void notifyPlayerState(boolean showBottomView, boolean reportPlayTimeSafe) {
        if (player != null && player.isPlaying()) {
            player.pausePlayer();
            if (showBottomView) {
                if (playbackTracker != null) {
                    playbackTracker.onVideoPause(player);
                }
            }
            if (reportPlayTimeSafe) {
                if (playbackTracker != null) {
                    playbackTracker.onVideoCompleted(player);
                }
            }
        }
    }

    public static void setControlsVisible(boolean visible){
        // Skipped when the player is in none of the three checked states.
        if (player != null && (player.isPlaying() || player.isPaused() || player.isIdle())) {
            player.updatePlayState(visible);
            if (visible) {
                if (coverView != null) {
                    // Showing the controls resets the impression tag, so the next refreshPlayer
                    // reports a show again.
                    coverView.setTag(false);
                }
                reportPlayEvent(InfoType.TITLE);
            }
        }

    }

    /**
     * One binder built from the ad's appInfo fills the app-info view in both the normal and bitmap
     * containers. Nothing is bound when the binder reports no content. containerView is not
     * null-checked here; bind passes a non-null view.
     */
    public final void bindDownloadInfo(View containerView, VideoAdInfo videoModel, String source) {
        if (videoModel == null) return;
        AppInfoBinder appInfoBinder = new AppInfoBinder(videoModel.appInfo, source);
        if (appInfoBinder.hasContent()) {
            View adInfoContainer = containerView.findViewById(R.id.ad_view_container);
            View adInfoContainer_bitmap = containerView.findViewById(R.id.ad_view_container_bitmap);
            if (adInfoContainer != null) {
                NovelAdVvDownloadAppInfoView appInfoView = adInfoContainer.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                if (appInfoView != null) {
                    appInfoView.bindAppInfo(appInfoBinder);
                }
            }
            if (adInfoContainer_bitmap != null) {
                NovelAdVvDownloadAppInfoView appInfoView = adInfoContainer_bitmap.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                if (appInfoView != null) {
                    appInfoView.bindAppInfo(appInfoBinder);
                }
            }
        }
    }

    public void dismissOnTap(VideoAdInfo videoModel, View containerView) {
        // Acts only for the layout this controller last bound or refreshed. The dismissal is
        // posted to the main thread with the given ad.
        if (containerView != null && containerView == this.containerView) {
            ThreadUtils2.runOnMainThread(new DismissTapRunnable(this, videoModel));
        }
    }

    /**
     * autoPlay is passed to every tracker and detail object that bind and refreshPlayer create.
     */
    public NovelAdVvController(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
