/*
 * Sink that re-applies the host's ad theme for the current night mode whenever a result arrives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

/**
 * @description 结果回调
 */
public class ResultCallback implements Sink {
    public final ReaderAdHostView host;

    /**
     * 结果回调
     * @param host host
     */
    public ResultCallback(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a NovelPlaceholder, or this cast throws ClassCastException before the
        // theme refresh.
        NovelPlaceholder placeholder = (NovelPlaceholder) result;
        host.refreshAdTheme(NightModeHelper.isNightMode());
    }

}
