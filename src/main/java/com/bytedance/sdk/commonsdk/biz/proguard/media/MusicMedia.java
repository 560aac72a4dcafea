/*
 * Wraps a ResultCallback and forwards each string given to setText to its onResult, doing nothing
 * when the callback is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.ResultCallback;

public final class MusicMedia {
    public final ResultCallback delegate;

    public MusicMedia(ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    public void setText(String str) {
        ResultCallback resultCallback = this.delegate;
        if (resultCallback != null) {
            resultCallback.onResult(str);
        }
    }
}
