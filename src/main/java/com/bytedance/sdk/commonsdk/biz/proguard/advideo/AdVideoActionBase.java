/*
 * Implements ExtendedImageSpan with one constructor that takes an ad video view but neither stores
 * nor uses it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.imagespan.ExtendedImageSpan;

public class AdVideoActionBase implements ExtendedImageSpan {
    public AdVideoActionBase(NovelAdVideoView novelAdVideoView) {
    }
}
