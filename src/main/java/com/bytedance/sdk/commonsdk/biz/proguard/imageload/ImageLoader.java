/*
 * Provides one shared image loading entry point that forwards static image loads, GIF loads,
 * request pausing and memory clearing to a replaceable implementation. getInstance creates the
 * single instance lazily, and every forwarding method reads the volatile delegate field at call
 * time. That field starts as a GlideImageLoader until setDelegate swaps it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageload;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader2.LoadCallback;

/**
 * 图片加载引擎入口类。
 * <p>
 * 所有调用都委托给当前的图片加载实现，通过 {@link #setDelegate} 可在运行时切换实现。
 */
public class ImageLoader implements com.bytedance.sdk.commonsdk.biz.proguard.imageloader2.ImageLoader {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile ImageLoader instance;

    /** 当前使用的图片加载实现 */
    private volatile com.bytedance.sdk.commonsdk.biz.proguard.imageloader2.ImageLoader delegate = new com.bytedance.sdk.commonsdk.biz.proguard.imageloader2.GlideImageLoader();

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private ImageLoader() {
    }

    /**
     * 获取单例实例
     */
    public static ImageLoader getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载静态图片，委托给当前 delegate 执行
     */
    @Override
    public void loadBitmap(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback) {
        delegate.loadBitmap(fragment, url, imageView, callback);
    }

    /**
     * 暂停请求，委托给当前 delegate 执行
     */
    @Override
    public void stopLoading(@NonNull Fragment fragment) {
        delegate.stopLoading(fragment);
    }

    /**
     * 清空内存，委托给当前 delegate 执行
     */
    @Override
    public void clearMemory(@NonNull Context context) {
        delegate.clearMemory(context);
    }

    /**
     * 加载 GIF 图片，委托给当前 delegate 执行
     */
    @Override
    public void loadGif(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback) {
        delegate.loadGif(fragment, url, imageView, callback);
    }

    /**
     * 设置图片加载实现，可替换为自定义实现
     *
     * @param delegate 新的图片加载实现
     * @return 当前实例，支持链式调用
     */
    public ImageLoader setDelegate(@NonNull com.bytedance.sdk.commonsdk.biz.proguard.imageloader2.ImageLoader delegate) {
        // Takes effect for calls made after this write, while a load already forwarded keeps
        // running on the previous implementation.
        this.delegate = delegate;
        return this;
    }
}
