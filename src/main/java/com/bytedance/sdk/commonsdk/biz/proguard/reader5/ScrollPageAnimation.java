/*
 * Draws one page-turn frame by splitting the canvas between the current and next page bitmaps at
 * an offset, side by side or stacked depending on the source's orientation, with a null source
 * treated as side by side; nothing is drawn until both bitmaps exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScrollPageAnimation extends PageAnimationBase {

    public final Paint paint = new Paint();
    public Rect srcRect = new Rect();
    public Rect srcRectNext = new Rect();
    public Rect dstRectNext = new Rect();

    public ScrollPageAnimation(PageBitmapCache pageBitmapCache) {
        super(pageBitmapCache);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap currentBitmap = getBitmap();
        Bitmap nextBitmap = getNextBitmap();
        if (currentBitmap != null && nextBitmap != null) {
            if (source == null || source.horizontal) {
                // Example with maxOffset 1000 and dX 300: the current page keeps columns 0–300 in
                // place and the next page's columns 0–700 are drawn at 300–1000; with dX −300 the
                // current keeps 700–1000 and the next's 300–1000 land at 0–700.
                final int dX = currentValue - xOffset;
                srcRect.set(dX > 0 ? 0 : maxOffset + dX, 0, dX > 0 ? dX : maxOffset, pageSize);
                srcRectNext.set(dX > 0 ? 0 : -dX, 0, dX > 0 ? maxOffset - dX : maxOffset, pageSize);
                dstRectNext.set(dX > 0 ? dX : 0, 0, dX > 0 ? maxOffset : maxOffset + dX, pageSize);
            } else {
                final int dY = endValue - yOffset;
                srcRect.set(0, dY > 0 ? 0 : pageSize + dY, maxOffset, dY > 0 ? dY : pageSize);
                srcRectNext.set(0, dY > 0 ? 0 : -dY, maxOffset, dY > 0 ? pageSize - dY : pageSize);
                dstRectNext.set(0, dY > 0 ? dY : 0, maxOffset, dY > 0 ? pageSize : pageSize + dY);
            }
            canvas.drawBitmap(currentBitmap, srcRect, srcRect, paint);
            canvas.drawBitmap(nextBitmap, srcRectNext, dstRectNext, paint);
        }
    }

}
