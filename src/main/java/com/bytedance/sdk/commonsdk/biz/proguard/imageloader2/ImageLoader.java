package com.bytedance.sdk.commonsdk.biz.proguard.imageloader2;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Image loading tied to a Fragment, with each load reporting success or failure through a
 * LoadCallback. GlideImageLoader is the Glide-backed implementation.
 */
public interface ImageLoader {

    /**
     * 加载bitmap
     *
     * @param fragment fragment
     * @param url      url
     * @param imageView imageView
     * @param callback callback
     */
    void loadBitmap(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback);

    /**
     * 加载GIF
     *
     * @param fragment fragment
     * @param url      url
     * @param imageView imageView
     * @param callback callback
     */
    void loadGif(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback);

    /**
     * 停止加载
     *
     * @param fragment fragment
     */
    void stopLoading(@NonNull Fragment fragment);

    /**
     * 清空内存
     *
     * @param context context
     */
    void clearMemory(@NonNull Context context);

}
