/*
 * Reward ad video player that builds the shared base player on a new VideoKernel for each
 * instance. Playback control comes from the inherited base class. The view-binding and ad-info
 * methods accept their arguments without storing them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.kernel.VideoKernel;

import app.ad.model.AdInfo2;

public class KernelVideoPlayer extends NovelBaseVideoPlayer {

    public KernelVideoPlayer(Activity activity) {
        super(activity, new VideoKernel("CyberVideoKernel"), null);
    }

    public void bindView(NovelAdVideoView view) {
    }

    public void validatePath(String path) {
        TextUtils.isEmpty(path);
    }

    public void validateUrl(String url) {
        TextUtils.isEmpty(url);
    }

    public void setAdInfo(AdInfo2 adInfo) {

    }

}
