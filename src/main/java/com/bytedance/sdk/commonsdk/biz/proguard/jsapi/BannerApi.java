package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * Makes the novel JS bridge ("Bdbox_android_novel") for a web view; ChapterInfo installs its
 * factory as NovelUtils.bannerApi.
 */
public interface BannerApi extends Marker2 {
    NovelJsBridge create(Context context, SailorWebViewWrapper wrapper);
}
