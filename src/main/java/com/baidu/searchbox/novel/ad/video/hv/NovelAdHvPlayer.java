package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.AdVideoHandlerBase;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.TailVideoAdHandler;

/**
 * The player of the video ad shown inside a reader page: it plays the url its params name and
 * keeps the handlers that report the ad's video and its end frame.
 */
public class NovelAdHvPlayer extends NovelBaseVideoPlayer {
    /** Set when the player is (re)bound to an ad that should play. */
    public boolean playFlag;
    public AdVideoHandlerBase adHandler;
    public AdCallback adCallback;
    public TailVideoAdHandler tailHandler;

    public NovelAdHvPlayer(Context context) {
        super(context);
    }

    /** A pause keeps the volume as it is; both paths redraw the player. */
    public void updatePlayState(boolean isPause) {
        if (!isPause) {
            syncPlayerState();
        }
        refreshView();
    }

    public void setPlayFlag(boolean playFlag) {
        this.playFlag = playFlag;
    }

    /** The params are the url of the ad's video. */
    public void setVideoParams(String videoUrl) {
        setVideoUrl(videoUrl);
    }

    public void addView(String videoUrl) {
        setVideoParams(videoUrl);
    }

    public void setAdHandler(AdVideoHandlerBase adHandler, AdCallback adCallback) {
        this.adHandler = adHandler;
        this.adCallback = adCallback;
    }

    public void setTailHandler(TailVideoAdHandler tailHandler) {
        this.tailHandler = tailHandler;
    }
}
