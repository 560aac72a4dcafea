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
        Bitmap currentBitmap = getCurrentBitmap();
        Bitmap nextBitmap = getNextBitmap();
        // Nothing is drawn until both the current and the next bitmap exist.
        if (currentBitmap != null && nextBitmap != null) {
            if (widget.horizontal) {
                // For width 1080 and dX 300, the current page keeps 0–300 and the next page's
                // 0–780 is drawn at 300–1080; with dX -300, the current page keeps 780–1080 and
                // the next page's 300–1080 is drawn at 0–780.
                final int dX = currentX - startX;
                srcRect.set(dX > 0 ? 0 : width + dX, 0, dX > 0 ? dX : width, height);
                srcRectNext.set(dX > 0 ? 0 : -dX, 0, dX > 0 ? width - dX : width, height);
                dstRectNext.set(dX > 0 ? dX : 0, 0, dX > 0 ? width : width + dX, height);
            } else {
                final int dY = currentY - startY;
                srcRect.set(0, dY > 0 ? 0 : height + dY, width, dY > 0 ? dY : height);
                srcRectNext.set(0, dY > 0 ? 0 : -dY, width, dY > 0 ? height - dY : height);
                dstRectNext.set(0, dY > 0 ? dY : 0, width, dY > 0 ? height : height + dY);
            }
            // The current page uses one rect as both source and destination, so it stays in place
            // and only the next page moves.
            canvas.drawBitmap(currentBitmap, srcRect, srcRect, paint);
            canvas.drawBitmap(nextBitmap, srcRectNext, dstRectNext, paint);
        }
    }

}
