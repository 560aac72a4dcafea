/*
 * Loads images with Glide: each call ties the request to the fragment's lifecycle, applies the
 * stored options, loads the URL into the ImageView and reports the outcome to a LoadCallback. The
 * same options serve both bitmap and GIF loads, and are fixed when the loader is built.
 * stopLoading and clearMemory forward to Glide's per-fragment request manager and its global
 * memory cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * @description 使用Glide
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Applied to every load; set once in a constructor and not reassigned anywhere in this class.
     */
    private RequestOptions options;

    /**
     * The default shows the no-image drawable on error and caches all data on disk, but sets no
     * placeholder, unlike createDefaultOptions.
     */
    public GlideImageLoader() {
        this(new RequestOptions()
                .error(com.hz.lib.xui.R.drawable.xui_ic_no_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL));
    }

    public GlideImageLoader(RequestOptions options) {
        this.options = options;
    }

    /**
     * Returns fresh options with the default-image placeholder shown while loading and full disk
     * caching; pass them to the options constructor to use them.
     */
    public static RequestOptions createDefaultOptions() {
        return new RequestOptions()
                .placeholder(com.hz.lib.xui.R.drawable.xui_ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void loadBitmap(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback) {

        Glide.with(fragment).asBitmap() //
                .apply(options) //
                .load(url) //
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        // The Glide exception is dropped and null is passed as the error drawable;
                        // returning false still lets Glide show the error drawable from the
                        // options.
                        callback.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide set the bitmap on the ImageView as usual.
                        callback.onLoadSuccess();
                        return false;
                    }
                }) //
                .into(imageView);
    }

    /**
     * Mirrors loadBitmap but decodes the URL as an animated GifDrawable, with the same callback
     * handling.
     */
    @SuppressWarnings("CheckResult")
    @Override
    public void loadGif(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull LoadCallback callback) {

        Glide.with(fragment).asGif() //
                .apply(options) //
                .load(url) //
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        callback.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        callback.onLoadSuccess();
                        return false;
                    }
                }) //
                .into(imageView);
    }

    @Override
    public void stopLoading(@NonNull Fragment fragment) {
        // Pauses the fragment's in-flight requests by running its request manager's stop handling.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Clears Glide's memory caches; Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
