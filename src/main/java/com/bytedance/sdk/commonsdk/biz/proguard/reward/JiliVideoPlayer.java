package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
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
    public void uRdAeēuRdAe႖ē() { }

    public void validatePath(String path) { TextUtils.isEmpty(path); }

    public void validateUrl(String url) { TextUtils.isEmpty(url); }

    public void setAdInfo(AdInfo2 adInfo) { }

    public void bindProgressBar(ProgressBar progressBar) { }
}
