package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.kernel.VideoKernel;

import app.ad.model.AdInfo2;

/**
 * Built on the same named kernel as KernelVideoPlayer.
 */
public class JiliVideoPlayer extends NovelBaseVideoPlayer {

    public JiliVideoPlayer(Activity activity) { super(activity, new VideoKernel("CyberVideoKernel"), null); }

    public void bindView(NovelAdJiliVideoView view) { }

    /**
     * Overrides the base hook with an empty body, so the base implementation never runs for this
     * player.
     */
    @Override
    public void onPlayStarted() { }

    public void validatePath(String path) { TextUtils.isEmpty(path); }

    public void validateUrl(String url) { TextUtils.isEmpty(url); }

    public void setAdInfo(AdInfo2 adInfo) { }

    public void bindProgressBar(ProgressBar progressBar) { }

    public String fromPage;
    public String rewardUrl;
    public ProgressBar progressBar;
    public NovelAdJiliVideoView stateListener;
    /** 1 plays the video in portrait (a vertical video), 0 in landscape. */
    public int videoOrientation;
    public boolean loading;
    /** Whether the last pause came from the user leaving for the ad's link. */
    public boolean pausedByUser;

    public void setFromPage(String fromPage) { this.fromPage = fromPage; }

    public void setRewardUrl(String rewardUrl) { this.rewardUrl = rewardUrl; }

    public void setStateListener(NovelAdJiliVideoView listener) { this.stateListener = listener; }

    public void setVideoOrientation(int orientation) { this.videoOrientation = orientation; }

    /** The bar shows how far the reward video has played; it is not draggable. */
    public void setProgressBar(ProgressBar progressBar) { this.progressBar = progressBar; }

    public boolean isAdPlaying() { return isPlaying(); }

    @Override
    public void play() {
        loading = true;
        super.play();
    }

    public void hideLoading() { loading = false; }

    public void pause(boolean byUser) {
        pausedByUser = byUser;
        pause();
    }

    /**
     * The video played to its end: the screen's subscriber submits the reward, then the view
     * closes as completed (its rewards granted, the screen finished).
     */
    // Nothing told the view of the end; the completed close is setCloseAdFlag(true), as its
    // comments describe it.
    @Override
    public void onVideoFinished() {
        NovelUtils.postEvent(new NovelAdJiliVideoView.PlayerStateListener());
        if (stateListener != null) {
            stateListener.setCloseAdFlag(true);
        }
    }

    /** Besides the volume, moves the progress bar to the played position. */
    @Override
    public void syncPlayerState() {
        super.syncPlayerState();
        if (progressBar != null && getDuration() > 0) {
            progressBar.setMax(getDuration());
            progressBar.setProgress(getPlayPosition());
        }
    }
}
