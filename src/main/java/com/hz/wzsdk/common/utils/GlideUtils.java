/*
 * Loads images into ImageViews through Glide. URLs ending in ".gif" take a GIF pipeline; all
 * others take a static pipeline with a placeholder, full disk caching and optional circle or
 * rounded-corner cropping. The short overloads funnel into with(context, url, view, radius), which
 * drops empty URLs and supplies the default icon before reaching the five-argument form. The asset
 * overloads first turn a path into an asset URL. Every request is bound to the context returned by
 * XUtil.getContext(), not to the Context argument.
 */
package com.hz.wzsdk.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.R;

public class GlideUtils {
    public static void with(Context mContext, String imgUrl, ImageView targetView) {
        // A radius of 1 means plain calls get a 1-pixel rounded-corner transform, not an untouched
        // image.
        with(mContext, imgUrl, targetView, 1);
    }

    public static void with(Context mContext, String imgUrl, ImageView targetView, int roundRadius, int placeHolder) {
        // The GIF check is repeated here because callers can reach this overload directly; a null
        // or empty URL skips the check and is handed to Glide as is.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
            withGif(mContext, imgUrl, targetView);
            return;
        }

        // The same resource serves as both the loading placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .error(placeHolder).placeholder(placeHolder)
                .format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL);

        // A radius of -1 selects a circle crop and any positive value selects rounded corners; 0
        // or other negatives leave the image uncropped.
        if (roundRadius == -1) {
            options.circleCrop();
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(XUtil.getContext()).load(imgUrl).apply(options);
        if (roundRadius > 0) {
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(roundRadius)));
        }
        requestBuilder.into(targetView);
    }


    public static void withAssets(Context mContext, String imgAssetsPath, ImageView targetView) {
        with(mContext, "file:///android_asset" + imgAssetsPath, targetView);
    }


    public static void withGif(Context mContext, int resId, ImageView targetView) {
        Glide.with(XUtil.getContext()).asGif().load(resId).into(targetView);
    }

    public static void withResId(Context mContext, int resId, ImageView targetView) {
        Glide.with(XUtil.getContext()).load(resId).into(targetView);
    }

    public static void withAssets(Context mContext, String imgAssetsPath, ImageView targetView, int roundRadius) {
        with(mContext, "file:///android_asset" + imgAssetsPath, targetView, roundRadius);
    }

    public static void withAssets(Context mContext, String imgAssetsPath, ImageView targetView, int roundRadius, int placeHolder) {
        with(mContext, "file:///android_asset" + imgAssetsPath, targetView, roundRadius, placeHolder);
    }

    public static void withGif(Context mContext, String imgUrl, ImageView targetView) {
        Glide.with(XUtil.getContext()).asGif().load(imgUrl).into(targetView);
    }

    public static void with(Context mContext, String imgUrl, ImageView targetView, int roundRadius) {
        // Empty or null URLs return before Glide is touched, so the view keeps whatever it already
        // shows.
        if (TextUtils.isEmpty(imgUrl)) return;
        if (imgUrl.endsWith(".gif")) {
            withGif(mContext, imgUrl, targetView);
        } else {
            with(mContext, imgUrl, targetView, roundRadius, R.drawable.ic_defult_icon);
        }
    }
}
