/*
 * Sizes bitmap decoding: clampSize caps a requested size by the view holder's two values,
 * computeScale gives a float factor for fitting or cropping a source into a target, and
 * computeSampleSize and maxSampleSize pick integer downsampling divisors. The sample-size methods
 * divide by maxSize, a square limit read once from OpenGL ES in the static initializer and never
 * below 2048 per side.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageutils;

import android.opengl.GLES10;

import app.exception.scale.ScaleType;
import com.bytedance.sdk.commonsdk.biz.proguard.adview2.AdViewHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageSize;

public abstract class BitmapScaler {
    public static ImageSize maxSize;

    public static ImageSize clampSize(final AdViewHolder adViewHolder, final ImageSize imageSize) {
        final int adViewWidth = adViewHolder.getState();
        // A non-positive holder value means no limit on that side; e.g. holder 300 and image width
        // 500 give 300, holder 0 gives 500.
        final int clampedWidth = (adViewWidth <= 0) ? imageSize.width : Math.min(adViewWidth, imageSize.width);
        final int adViewHeight = adViewHolder.getAdType();
        return new ImageSize(clampedWidth, (adViewHeight <= 0) ? imageSize.height : Math.min(adViewHeight, imageSize.height));
    }

    public static float computeScale(final ImageSize srcSize, final ImageSize targetSize, final ScaleType scaleType, final boolean allowUpscale) {
        final int width = srcSize.width;
        final int height = srcSize.height;
        int targetWidth = targetSize.width;
        int targetHeight = targetSize.height;
        final float widthRatio = width / (float) targetWidth;
        final float heightRatio = height / (float) targetHeight;
        // Worked example: 400x300 into 200x200 gives ratios 2.0 and 1.5, so FIT_INSIDE keeps width
        // 200 and sets height 150, while CROP keeps height 200 and sets width 266.
        if ((scaleType == ScaleType.FIT_INSIDE && widthRatio >= heightRatio) || (scaleType == ScaleType.CROP && widthRatio < heightRatio)) {
            targetHeight = (int) (height / widthRatio);
        } else {
            targetWidth = (int) (width / heightRatio);
        }
        float scale = 1.0f;
        // Without upscale the factor changes only when both sides shrink; with upscale any change
        // on both sides applies, so 400x300 into 200x150 gives 200/400 = 0.5.
        if ((!allowUpscale && targetWidth < width && targetHeight < height) || (allowUpscale && targetWidth != width && targetHeight != height)) {
            scale = targetWidth / (float) width;
        }
        return scale;
    }

    public static int maxSampleSize(final ImageSize imageSize) {
        // Each side is divided by the limit and rounded up, and the larger wins; e.g. 5000x3000
        // over 2048 gives 3 and 2, returning 3.
        final int ceil = (int) Math.ceil(imageSize.width / (float) BitmapScaler.maxSize.width);
        final int ceil2 = (int) Math.ceil(imageSize.height / (float) BitmapScaler.maxSize.height);
        int result;
        if (ceil > ceil2) {
            result = ceil;
        } else {
            result = ceil2;
        }
        return result;
    }

    public static int computeSampleSize(final ImageSize srcSize, final ImageSize targetSize, final ScaleType scaleType, final boolean powerOfTwo) {
        int sampleSize = 1;
        final int width = srcSize.width;
        final int height = srcSize.height;
        final int targetWidth = targetSize.width;
        final int targetHeight = targetSize.height;
        final int maxWidth = BitmapScaler.maxSize.width;
        int maxHeight = BitmapScaler.maxSize.height;
        int scale;
        // Ordinal 0 keeps doubling until both sides fit the target (largest ratio), ordinal 1
        // stops once either side fits (smallest ratio), and any other ordinal uses 1.
        final int ordinal = scaleType.ordinal();
        if (ordinal == 0) {
            if (powerOfTwo) {
                final int halfWidth = width / 2;
                final int halfHeight = height / 2;
                // e.g. 1600x1200 into 200x200: halves are 800x600, and doubling stops at 4, where
                // 800/4 = 200 and 600/4 = 150 no longer exceed the target.
                for (scale = 1; halfWidth / scale > targetWidth || halfHeight / scale > targetHeight; scale *= 2) {}
            }
            else {
                scale = Math.max(width / targetWidth, height / targetHeight);
            }
        } else if (ordinal == 1) {
            if (powerOfTwo) {
                final int halfWidth = width / 2;
                final int halfHeight = height / 2;
                for (scale = 1; halfWidth / scale > targetWidth && halfHeight / scale > targetHeight; scale *= 2) {}
            }
            else {
                scale = Math.min(width / targetWidth, height / targetHeight);
            }
        } else {
            scale = 1;
        }
        // Integer division gives 0 when the target exceeds the source, so sampleSize then stays at
        // 1.
        if (scale >= 1) {
            sampleSize = scale;
        }
        // Keep the decoded size within the maximum texture size
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            if (powerOfTwo) {
                sampleSize *= 2;
            }
            else {
                ++sampleSize;
            }
        }
        return sampleSize;
    }

    static {
        // Query the maximum texture size (at least 2048)
        final int[] params = {0};
        GLES10.glGetIntegerv(3379, params, 0);
        final int max = Math.max(params[0], 2048);
        BitmapScaler.maxSize = new ImageSize(max, max);
    }
}
