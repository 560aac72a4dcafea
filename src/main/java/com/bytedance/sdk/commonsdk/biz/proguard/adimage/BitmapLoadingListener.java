/*
 * Adapter for the container view's image loading. When loading completes, it checks the bitmap,
 * copies it, records it in the shared utils cache and displays it, either directly or through a
 * night-mode color filter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.listener.ImageLoadingAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public final class BitmapLoadingListener extends ImageLoadingAdapter {

    public final NovelContainerImageView imageView;

    public final boolean useDrawable;

    public BitmapLoadingListener(NovelContainerImageView imageView, boolean useDrawable) {
        this.imageView = imageView;
        this.useDrawable = useDrawable;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A recycled bitmap cannot be copied or drawn, so it is skipped like a null one.
        if (this.imageView != null && loadedBitmap != null && !loadedBitmap.isRecycled()) {
            try {
                loadedBitmap = Bitmap.createBitmap(loadedBitmap);
                AdImageHelper.utils.cacheBitmap(imageView, loadedBitmap, true);
                if (useDrawable) {
                    BitmapDrawable drawable = new BitmapDrawable(loadedBitmap);
                    drawable.setColorFilter(NovelUtils.getNightColorFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(loadedBitmap);
                }
            } catch (OutOfMemoryError error) {
                NovelLog.logErrorMessage(error.getMessage());
            }
        }
    }
}
