/*
 * Ad video callback receiving the video info, integer progress values and a completion signal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import reader.chapter.model.AdVideoInfo;

public interface PreviewCallback2 {

    void onResult(AdVideoInfo info);

    void onProgress(int time);

    void onComplete();
}
