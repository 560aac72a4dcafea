package com.baidu.searchbox.noveladapter.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bytedance.sdk.commonsdk.biz.proguard.draw.AdStateCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.kernel.VideoKernel;

/**
 * The reader's video player (ad videos and the reward video): a VideoView inside a container the
 * ad views place on screen. Subclasses hook into its state changes and the end of playback.
 */
public class NovelBaseVideoPlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETE = 3;

    /** Whether the players play muted; shared by all players. */
    public static boolean muted = true;

    public final Context context;
    public final VideoKernel kernel;
    public final String playerId;
    public FrameLayout container;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public String videoUrl;
    public int state = STATE_IDLE;

    public NovelBaseVideoPlayer(Context context) {
        this(context, null, null);
    }

    public NovelBaseVideoPlayer(Context context, VideoKernel kernel, String playerId) {
        this.context = context;
        this.kernel = kernel;
        this.playerId = playerId;
    }

    /** Every player starts muted again (the ad mask's voice button turns it off per ad). */
    public static void resetVoiceState() {
        muted = true;
    }

    public VideoKernel getVideoKernel() {
        return kernel;
    }

    /** The view holding the video; built on first use. */
    public ViewGroup getContainer() {
        if (container == null && context != null) {
            container = new FrameLayout(context);
            videoView = new VideoView(context);
            container.addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setOnPreparedListener(mp -> {
                mediaPlayer = mp;
                applyVolume();
            });
            videoView.setOnCompletionListener(mp -> {
                state = STATE_COMPLETE;
                onVideoFinished();
            });
        }
        return container;
    }

    public View getPlayerView() {
        getContainer();
        return videoView;
    }

    /** The underlying MediaPlayer once the video is prepared, else null. */
    public MediaPlayer getPlayerInstance() {
        return mediaPlayer;
    }

    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    /** Moves the container into parent (out of any parent it had). */
    public void attachToContainer(ViewGroup parent) {
        ViewGroup view = getContainer();
        if (view == null || parent == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVisible(boolean visible) {
        if (getContainer() != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Plays the set url from the start; nothing without a url. */
    public void play() {
        if (videoUrl == null || getContainer() == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        state = STATE_PLAYING;
        onPlayStarted();
        syncPlayerState();
    }

    public void start() {
        play();
    }

    public void pause() {
        if (state == STATE_PLAYING && videoView != null) {
            videoView.pause();
            state = STATE_PAUSED;
            syncPlayerState();
        }
    }

    public void resume() {
        if (state == STATE_PAUSED && videoView != null) {
            videoView.start();
            state = STATE_PLAYING;
            syncPlayerState();
        }
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        mediaPlayer = null;
        state = STATE_IDLE;
    }

    public void release() {
        stop();
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public void seekTo(int millis) {
        if (videoView != null) {
            videoView.seekTo(millis);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isComplete() {
        return state == STATE_COMPLETE;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    /** A paused video, or one with a url that is not playing, can be played again. */
    public boolean canResume() {
        return state == STATE_PAUSED || (state != STATE_PLAYING && videoUrl != null);
    }

    public int getDuration() {
        return videoView != null && mediaPlayer != null ? videoView.getDuration() : 0;
    }

    public int getPlayPosition() {
        return videoView != null && mediaPlayer != null ? videoView.getCurrentPosition() : 0;
    }

    /** The position to resume from, in seconds; 0 when there is none. */
    public int parseVideoPosition() {
        return getPlayPosition() / 1000;
    }

    /** Applies the shared mute state to the prepared player. */
    public void syncPlayerState() {
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /** Redraws the container after a state change. */
    public void refreshView() {
        if (container != null) {
            container.invalidate();
        }
    }

    /** Called when playback starts; subclasses show their own controls here. */
    public void onPlayStarted() {
    }

    /** Called when the state of the shown ad changes; the callback reports it. */
    public void onStateChanged(AdStateCallback callback) {
        if (callback != null) {
            callback.reportEvent();
        }
    }

    /** Called when the video has played to its end. */
    public void onVideoFinished() {
    }
}
