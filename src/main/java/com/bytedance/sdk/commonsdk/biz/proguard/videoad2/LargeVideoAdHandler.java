/*
 * Subclass of AdVideoHandlerBase for large video ads that adds no behavior of its own and passes
 * every argument, including adFlags, to the base constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.videoad2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;

import java.util.List;

public class LargeVideoAdHandler extends AdVideoHandlerBase {

    public LargeVideoAdHandler(boolean autoPlay, boolean muted, VideoAdInfo videoInfo, String logId, List<String> clickTrackers, List<String> impressionTrackers, AdFlags adFlags) {
        super(autoPlay, muted, videoInfo, logId, clickTrackers, impressionTrackers, adFlags);
    }
}
