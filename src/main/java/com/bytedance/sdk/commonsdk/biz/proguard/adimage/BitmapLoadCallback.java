/*
 * Image loader callback for a plain ImageView. A failure is only logged. A loaded bitmap is
 * copied, stored in AdImageHelper.utils and shown, tinted when useDrawable is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public final class BitmapLoadCallback implements ImageCallback {

    public final ImageView imageView;

    /**
     * AdImageHelper passes the night-mode flag here, so true means show the bitmap through a night
     * color filter.
     */
    public final boolean useDrawable;

    public BitmapLoadCallback(ImageView imageView, boolean useDrawable) {
        this.imageView = imageView;
        this.useDrawable = useDrawable;
    }

    @Override
    public void onLoadFailed() {
        NovelLog.logDebug("ReaderAdViewUtils", "onFailureImpl");
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmapLocal) {
        try {
            if (this.imageView != null && bitmapLocal != null) {
                // The copy, not the loader's bitmap, goes to the cache and the view.
                bitmapLocal = Bitmap.createBitmap(bitmapLocal);
                AdImageHelper.utils.cacheBitmap(imageView, bitmapLocal, true);
                if (useDrawable) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmapLocal);
                    drawable.setColorFilter(NovelUtils.getNightColorFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(bitmapLocal);
                }

            }

        } catch (OutOfMemoryError error) {
            NovelLog.logErrorMessage(error.getMessage());
        }
    }
}
