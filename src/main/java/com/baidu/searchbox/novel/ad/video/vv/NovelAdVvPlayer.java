/*
 * Wraps the base video player for one video ad in the novel reader. It stores the ad's detail and
 * button data, its event callback and a video listener, attaches to a parent container, and
 * starts, pauses or stops playback. prepare reads resumeOnAttach, so setResumeOnAttach has to come
 * first for the video to start at once. Finishing, stopping and play-state updates each look up
 * the player and read the position in the same way, and they differ only in whether
 * syncPlayerState runs.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.view.ViewGroup;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.AdStateCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.listener2.Listener2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.AdEventCallback;

public class NovelAdVvPlayer extends NovelBaseVideoPlayer {

    public NovelAdVvPlayer(Context p_context) {
        super(null);
        // 该构造方法始终抛出异常
        throw null;
    }

    /** Whether a prepared video starts as soon as the player is attached. */
    public boolean resumeOnAttach;
    /**
     * Set together with the next two fields by bindAdEvents.
     */
    public SimpleDetail simpleDetail;
    public ButtonDetail buttonDetail;
    public AdEventCallback adEventCallback;
    /**
     * Set through setVideoCallback, and each call replaces the previous listener.
     */
    public Listener2 videoCallback;

    public void bindAdEvents(SimpleDetail simpleDetail, ButtonDetail buttonDetail, AdEventCallback adEventCallback)  {
        this.simpleDetail = simpleDetail;
        this.buttonDetail = buttonDetail;
        this.adEventCallback = adEventCallback;
    }

    public void setVideoCallback(Listener2 videoCb) {
        this.videoCallback = videoCb;
    }

    public void attachTo(ViewGroup parent) {
        attachToContainer(parent);
    }

    public void setResumeOnAttach(boolean resumeOnAttach) {
        this.resumeOnAttach = resumeOnAttach;
    }

    /** Gets the set video ready; it starts at once when the player resumes on attach. */
    public void prepare() {
        getContainer();
        if (resumeOnAttach) {
            play();
        }
    }

    public void pausePlayer() {
        pause();
    }

    /** Stops the video, so the player is idle for the next ad. */
    public void resetPlayer() {
        stop();
    }

    // 状态变更回调
    @Override
    public void onStateChanged(final AdStateCallback stateCallback) {
        // The player is synced only when an instance exists and the parsed position is above 0.
        // Otherwise the state change leaves the player untouched.
        if (getPlayerInstance() != null &&
                parseVideoPosition() > 0) {
            getPlayerInstance();
            syncPlayerState();
            parseVideoPosition();
            getPlayerInstance();
        }
    }

    public void onVideoStart() {
    }

    @Override
    public void onVideoFinished() {
        // 结束播放重置状态
        resetPlayback(true);
    }

    @Override
    public int parseVideoPosition() {
        if (getPlayerInstance() == null) return 0;
        String mediaId = null;
        if (!TextUtils.isEmpty(mediaId)) {
            try {
                return Integer.valueOf(mediaId);
            } catch (NumberFormatException e) {
                NovelLog.logDebugMessage(e.getMessage());
            }
        }
        return 0;
    }
    /**
     * This is the partial reset. Unlike onVideoFinished, which passes true, this path still runs
     * syncPlayerState.
     */
    public void stopPlayback() {
        resetPlayback(false);
    }

    /**
     * While playing (isPause false), the state is synced before the position is read. In both
     * cases the view is refreshed last.
     */
    public void updatePlayState(boolean isPause) {
        getPlayerInstance();
        if (!isPause) {
            syncPlayerState();
        }
        parseVideoPosition();
        getPlayerInstance();
        refreshView();
    }

    /**
     * With fullReset true, syncPlayerState is skipped; with false it runs. So stopPlayback syncs
     * and onVideoFinished does not.
     */
    public final void resetPlayback(boolean fullReset) {
        getPlayerInstance();
        if (!fullReset) {
            syncPlayerState();
        }
        parseVideoPosition();
        getPlayerInstance();
    }
}
