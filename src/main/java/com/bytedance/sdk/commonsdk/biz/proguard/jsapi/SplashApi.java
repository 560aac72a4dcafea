package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;

/**
 * Handles the actions of the novel scheme module (scheme://novel/ACTION?...).
 */
public interface SplashApi extends Marker2 {
    /** Returns true when the action was handled; the request's result holds the answer. */
    boolean handleAction(Context context, ChapterInfoWrapper record, NovelSource source);
}
