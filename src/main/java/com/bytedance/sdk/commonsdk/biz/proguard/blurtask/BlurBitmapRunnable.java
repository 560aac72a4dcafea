package com.bytedance.sdk.commonsdk.biz.proguard.blurtask;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * Blurs a cover off the main thread: scales it down, runs a box blur over it, caches the result
 * under the URI hash and shows it on the view.
 */
public class BlurBitmapRunnable implements Runnable {
    /** The cover is blurred at 1/SCALE of its size. */
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public final BlurSimpleDraweeView view;
    public final Bitmap bitmap;
    public final int hashCode;

    public BlurBitmapRunnable(BlurSimpleDraweeView view, Bitmap bitmap, int hashCode) {
        this.view = view;
        this.bitmap = bitmap;
        this.hashCode = hashCode;
    }

    @Override
    public void run() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        final Bitmap blurred = blur(bitmap);
        BlurSimpleDraweeView.bitmapCache.put(hashCode, blurred);
        NovelUtils.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                BlurSimpleDraweeView.applyTransitionDrawable(view, new BitmapDrawable(view.getResources(), blurred));
            }
        });
    }

    static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, true);
        boxPass(tmp, pixels, w, h, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** One box-blur pass along rows (horizontal) or columns, averaging 2*RADIUS+1 pixels. */
    private static void boxPass(int[] in, int[] out, int w, int h, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int v = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
