/*
 * Loads ad images into views through two paths, both optionally tinted for night mode. loadImage
 * either fetches the bitmap itself and passes it to a BitmapLoadingListener, or hands the URL to
 * the container view's own loading. loadImageSimple passes a BitmapLoadCallback to the image
 * loader. Both callbacks copy the bitmap, store it in the shared utils cache and then set it on
 * the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.image.BitmapLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;



public abstract class AdImageHelper {
    /**
     * Shared by BitmapLoadCallback and BitmapLoadingListener, which both call cacheBitmap with the
     * target view and their copied bitmap.
     */
    public static BitmapCache utils = new BitmapCache();

    /**
     * A null view or an empty URL does nothing. A true bitmapCache skips the listener, so the view
     * gets no night tint and nothing is added to utils.
     */
    public static void loadImage(final NovelContainerImageView imageView, final String imageUrl, boolean bitmapCache) {
        if (imageView != null && !TextUtils.isEmpty(imageUrl)) {
            if (!bitmapCache) {
                try {
                    // The night flag is read once, before the request starts, and becomes the
                    // listener's useDrawable choice, so a theme change during the load is not
                    // seen.
                    boolean isNightMode = NightModeHelper.isNightMode();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        final BitmapLoadingListener listener = new BitmapLoadingListener(imageView, isNightMode);
                        // The app's image loader fetches the bitmap; a failed load leaves the view
                        // as it was.
                        ImageLoader.getInstance().load(AppHelper.getAppContext(), imageUrl, new BitmapLoadListener() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                listener.onLoadingComplete(imageUrl, imageView, bitmap);
                            }

                            @Override
                            public void onLoadEmpty() {
                            }
                        });
                    }
                } catch (Exception e) {
                    NovelLog.printStackTrace(e);
                    NovelLog.logErrorMessage(e.getMessage());
                }
            } else {
                // The container view loads the URL itself; exceptions from it are logged, not
                // rethrown.
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        imageView.setImageUrl(imageUrl);
                    } catch (Exception e) {
                        NovelLog.printStackTrace(e);
                        NovelLog.logErrorMessage(e.getMessage());
                    }
                }

            }

        }
    }

    /**
     * A null view or empty path does nothing; any exception is printed rather than passed to the
     * caller.
     */
    public static void loadImageSimple(final ImageView imageView, final String imagePath) {
        try {
            // The night mode is read before the argument check, so a failure there is also only
            // printed.
            boolean isNightMode = NightModeHelper.isNightMode();
            if (imageView != null && !TextUtils.isEmpty(imagePath)) {
                ImageLoader.getInstance().loadImage(AppHelper.getAppContext(), imagePath, new BitmapLoadCallback(imageView, isNightMode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
