package com.bytedance.sdk.commonsdk.biz.proguard.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;

/** Helpers of the reader's video ad players. */
public final class NovelPlayerUtils {

    private NovelPlayerUtils() {
    }

    /** Set when the reader's video players are switched off. */
    public static volatile boolean disabled;

    public static boolean isDisabled() {
        return disabled;
    }

    /**
     * Stops the videos the player's container shows, so that the next play starts the set video
     * afresh.
     */
    public static void releasePlayer(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof VideoView) {
                ((VideoView) child).stopPlayback();
            }
        }
    }

    /** The play params of a video ad: the url of its video; null without one. */
    public static String buildVideoAdParams(VideoAdInfo adInfo, String adUrl) {
        if (adInfo == null || adInfo.videoInfo == null) {
            return null;
        }
        return adInfo.videoInfo.videoUrl;
    }
}
