/*
 * Receives the outcome of an image load: success, or failure with an optional error drawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface LoadCallback {

    /**
     * 加载成功
     */
    void onLoadSuccess();

    /**
     * 加载失败
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);
}
