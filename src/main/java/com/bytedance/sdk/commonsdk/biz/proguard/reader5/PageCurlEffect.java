/*
 * Draws a page turn on a Canvas, either as a curled corner built from quadratic Bézier clip paths
 * or as a flat sliding fold. The flat fold is used for previous-page turns and for touches in the
 * middle third of the height. setTouch seeds the drag point, and updateDrag moves it during manual
 * scrolling. updateAnimation moves curlX/curlY along in time from startTime, working out the
 * target Y and the flip duration on its first timed call. draw renders through drawCurl, and after
 * an UnsupportedOperationException it draws into an offscreen bitmap instead; below API 26, pages
 * are swapped for mutable copies kept in a soft-reference cache keyed by cacheStamp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import app.reader.view.page.flip.anim.PageAnimation;
import app.reader.view.page.flip.anim.ScrollMode;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

public class PageCurlEffect extends PageAnimation {
    /**
     * Black shadow colours with alpha 205, 51 and 26 out of 255. The dark one is used only behind
     * the curl, the medium one only right of the flat fold, and the light one for the thin fold
     * and edge gradients.
     */
    public static final int SHADOW_DARK_COLOR;
    public static final int SHADOW_MEDIUM_COLOR;
    public static final int SHADOW_LIGHT_COLOR;
    public static final int TRANSPARENT_COLOR = Color.argb(0,0,0,0);
    /**
     * Both paths are rewound and rebuilt on every frame rather than reallocated; curlPath is
     * rebuilt three times within one drawCurl.
     */
    public final Path clipPath,curlPath;
    public final Paint bitmapPaint,gradientPaint,dimPaint;
    public Bitmap currentPageBitmap,nextPageBitmap;
    public Bitmap offscreenBitmap;
    /**
     * Fill colour for the back of the turned page, recomputed on every draw from the theme
     * background, or from the page's average colour when there is no presenter or theme.
     */
    public int backColor;
    /**
     * Prefix of every bitmap cache key. initialize renews it and clears the map, so copies made
     * for an earlier page source are not looked up again.
     */
    public long cacheStamp;
    public Map<String,SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * Set by draw once the target canvas rejects an operation; from then on every frame goes
     * through offscreenBitmap.
     */
    public volatile boolean useSoftwareRendering = false;
    static {
        SHADOW_DARK_COLOR = Color.argb(205,0,0,0);
        SHADOW_MEDIUM_COLOR = Color.argb(51,0,0,0);
        SHADOW_LIGHT_COLOR = Color.argb(26,0,0,0);
    }
    public PageCurlEffect(PageBitmapCache pageBitmapCache) {
        super(pageBitmapCache);
        bitmapPaint = new Paint();
        clipPath = new Path();
        curlPath = new Path();
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        dimPaint = new Paint();
        dimPaint.setAntiAlias(false);
        // Alpha 32 of 255 makes the mirrored page, drawn with this paint over backColor, show only
        // faintly through.
        dimPaint.setAlpha(32);
    }
    /**
     * Flat fold: behindBitmap fills the canvas, currentBitmap shows left of width2, and the strip
     * width2..width1 gets backColor plus a dim mirrored copy, then three shadows. Example: width
     * 1000, margin 0, curlX 600 gives width2 600, foldWidth (1000-600)*0.4 = 160, width1 760.
     */
    public final void drawSlidingPage(Canvas output,Bitmap currentBitmap,Bitmap behindBitmap) {
        // dx is floored at 1, but pageWidth is not, so the clamp below can still push width2 to
        // zero or less when margin reaches width.
        int dx = Math.max(1,width - margin);
        int width2 = curlX;
        int pageWidth = width - margin;
        if(width2 > pageWidth)
            width2 = pageWidth;
        int foldWidth = (int)((dx - width2) * 0.4);
        int width1 = width2 + foldWidth;
        // For a previous turn, both edges move left by foldWidth, so the strip ends at the clamped
        // curlX instead of starting there; the example becomes 440..600.
        if(getCursor() == PageCursor.previous) {
            width1 -= foldWidth;
            width2 -= foldWidth;
        }
        output.drawBitmap(behindBitmap,0,0,bitmapPaint);

        clipPath.rewind();
        clipPath.moveTo(width2,0);
        clipPath.lineTo(width2,height);
        clipPath.lineTo(0,height);
        clipPath.lineTo(0,0);
        output.save();
        output.clipPath(clipPath);
        output.drawBitmap(currentBitmap,0,0,bitmapPaint);
        output.restore();

        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if(presenter == null || presenter.getOrCreateTheme() == null) {
            ArgbColor average = ImageUtils2.averageColor(currentBitmap);
            backColor = Color.argb(average.alpha,average.red,average.green,average.blue);
        }
        else backColor = ImageUtils2.toColor(presenter.getOrCreateTheme().background.getValue());

        curlPath.rewind();
        curlPath.moveTo(width1,0);
        curlPath.lineTo(width1,height);
        curlPath.lineTo(width2,height);
        curlPath.lineTo(width2,0);
        output.save();
        output.clipPath(curlPath);
        output.drawColor(backColor);
        output.restore();
        output.save();
        output.clipPath(curlPath);
        Matrix matrix = new Matrix();
        // The mirror is taken about the page centre and then shifted by width2 - margin, so the
        // flipped copy lands over the strip that curlPath clips to.
        matrix.postScale(-1.0f,1.0f,width / 2,height / 2);
        matrix.postTranslate(width2 - margin,0);
        output.drawBitmap(currentBitmap,matrix,dimPaint);
        output.restore();
        int k = width1 + 80;

        // Medium shadow spread over the 80 px to the right of the strip, fading to transparent.
        gradientPaint.setShader(new LinearGradient(width1,0,k,0,SHADOW_MEDIUM_COLOR,TRANSPARENT_COLOR, Shader.TileMode.CLAMP));
        output.drawRect(width1,0,k,height,gradientPaint);

        // Light shadow over the 18 px on the left side of width2.
        k = width2 - 18;
        gradientPaint.setShader(new LinearGradient(width2,0,k,0,SHADOW_LIGHT_COLOR,TRANSPARENT_COLOR, Shader.TileMode.CLAMP));
        output.drawRect(width2,0,k,height,gradientPaint);


        float diff = width1 - width2;
        // 0.125 + 0.375 puts k about half the strip width left of width1, with each part truncated
        // separately; a 160 px strip gives 760 - 20 - 60 = 680. k is kept at 1 or more.
        k = width1 - (int)(0.125f * diff) - (int)(diff * 0.375f);
        if(k <= 0)
            k = 1;

        // With null positions, the three colours are spaced evenly, so the shadow peaks halfway
        // between k and width1.
        gradientPaint.setShader(new LinearGradient(k,0,width1,0,new int[]{TRANSPARENT_COLOR,SHADOW_LIGHT_COLOR,TRANSPARENT_COLOR},null, Shader.TileMode.CLAMP));
        output.drawRect(k,0,width1,height,gradientPaint);

    }
    @Override
    public void updateAnimation(long timeStamp) {
        // A missing bitmap means no turn is in progress; drawCurl fills both fields, and the end
        // check below clears them.
        if(nextPageBitmap == null || currentPageBitmap == null)
        {
            resetStates();
            return;
        }
        // Setup runs only while startTime is 0; initialize sets -1, which skips it and keeps the
        // timed offset below at 0.
        if(startTime == 0) {
            startTime = timeStamp;

            int xOffset = width - margin;
            startX = curlX;
            float pageWidthF = xOffset;
            float limitY = ImageUtils2.squareRoot((xOffset - curlX) * pageWidthF / 3.0f + curlX);
            int target;
            // In the bottom half, the nested touchY test is always false, so Y is raised to height
            // - limitY when curlY is above that line and is kept otherwise.
            if(touchY > height / 2) {
                float bottomLimit = height - limitY;
                if(curlY < bottomLimit)
                    target = (int)bottomLimit;
                else
                    target = (touchY <= height / 2 && curlY > limitY) ? (int)limitY : curlY;
            } else {
                // In the top half, Y is lowered to limitY when the drag is below it.
                target = (touchY <= height / 2 && curlY > limitY) ? (int)limitY : curlY;
            }
            curlTarget = target;
            // A forward turn travels the rest of the page width. A backward turn travels curlX
            // plus two thirds of the page width, down to minX below. Example: width 1000, margin
            // 0, curlX 400, direction 1 gives remaining 600, so flipDuration = 0.6 * duration.
            // Negative values floor at 0.
            int remaining = direction > 0 ? xOffset - curlX : (int)(pageWidthF * 0.6666667f + curlX);
            flipDuration = (long)((double)(remaining < 0 ? 0 : remaining) / width * duration);
        }

        // Without animation mode, the setup above still happens, but the curl does not move.
        if(!mode.animated)
            return;

        int xOffset = 0;
        if(startTime > 0) {
            long offset = timeStamp - startTime;
            // Before flipDuration, travel grows as offset/duration * width. After it, travel jumps
            // to 5/3 of the page width + 1, which carries a start anywhere in 0..pageWidth past
            // either end check at the bottom.
            xOffset = (offset > flipDuration ? (int)(1.6666666f * (width - margin) + 1) : (int)((offset / (double) duration) * width));
        }

        int xOffset1 = width - margin;
        xOffset = startX + xOffset * direction;
        curlX = xOffset;
        float pageWidthF = xOffset1;
        // sqrt(3) / 8 of the page width
        int anchorY = (int)(1.73201f * pageWidthF / 8.0f);
        // For a bottom-corner turn, the anchor is measured up from the bottom edge.
        if(touchY > height / 2)
            anchorY = height - anchorY;
        float minX = pageWidthF * -0.6666667f;
        int minXInt = (int)minX;
        // curlY moves linearly from curlTarget at startX to anchorY at minX. Example: page 900,
        // target 500, startX 300: anchor 194 and minX -600. At curlX 0 this gives 306/900*600 +
        // 194 = 398.
        int yOffset = (int)((float)(curlTarget - anchorY) / (startX - minXInt) * (xOffset - minXInt) + anchorY);
        curlY = yOffset;
        if(yOffset < 0)
            curlY = 0;
        else if(yOffset > height)
            curlY = height;
        // Reaching minX or the page's right edge ends the turn; clearing both bitmaps makes the
        // next call reset.
        if(xOffset <= minX || xOffset >= xOffset1)
        {
            resetStates();
            nextPageBitmap = null;
            currentPageBitmap = null;
        }
    }
    public final void drawCurl(Canvas output) {
        Bitmap current = getCurrentBitmap();
        Bitmap next = getNextBitmap();
        if(current == null || next == null)
            return;
        currentPageBitmap = current;
        nextPageBitmap = next;
        System.currentTimeMillis();
        // Below API 26 both pages are drawn from mutable ARGB_8888 copies cached per bitmap. A
        // copy whose soft reference has been cleared is made again and cached in its place.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            currentPageBitmap = getSoftwareBitmap(current);
            nextPageBitmap = getSoftwareBitmap(next);
        }
        // Bitmap.copy can return null when the conversion fails, in which case the frame is
        // skipped.
        if(currentPageBitmap == null || nextPageBitmap == null)
            return;

        if(getCursor() == PageCursor.previous) {
            drawSlidingPage(output,currentPageBitmap,nextPageBitmap);
            return;
        }
        // Touches in the middle third of the height get the flat fold with the pages swapped, so
        // the next page slides over the current one.
        if(touchY > height / 3 && touchY < 2 * (height / 3)) {
            drawSlidingPage(output,nextPageBitmap,currentPageBitmap);
            return;
        }
        // The page being turned is drawn whole first; the regions below overpaint it.
        output.drawBitmap(currentPageBitmap,0,0,bitmapPaint);

        int pageWidth = width - margin;
        // cornerY is the lifted corner's edge (bottom for a lower-half touch, else top), and
        // oppositeY is the other edge.
        int cornerY = touchY > height / 2 ? height : 0;
        int oppositeY = Math.abs(height - cornerY);
        int touchX = curlX;
        int dragY = curlY;
        if(touchX > pageWidth)
            touchX = pageWidth;
        float pageWidthF = pageWidth;
        int remainingX = pageWidth - touchX;
        float remainingXF = remainingX;
        float touchXF = touchX;
        float limitY = ImageUtils2.squareRoot(pageWidthF * remainingXF / 3.0f + touchXF);
        // The dragged Y is held within limitY of the corner's edge, so the fold cannot reach too
        // far toward the other edge.
        int pointY = (cornerY == 0 ? dragY > limitY : height - dragY > limitY)
                ? (int)(cornerY != 0 ? height - limitY : limitY) : dragY;
        int deltaX = touchX - pageWidth;
        // Spans are floored at 1, so the integer divisions below never divide by zero.
        int spanX = Math.max(1,Math.abs(deltaX));
        int deltaY = pointY - cornerY;
        int spanY = Math.max(1,Math.abs(deltaY));
        // The fold line is the perpendicular bisector of the corner-to-touch segment, and these
        // are its offsets from the corner along each edge. Example: page 900, corner (900,0),
        // point (700,100): spanX 200, spanY 100, so bezierStartX = 900 - (50+200)/2 = 775 and
        // bezierEndY = (400+100)/2 = 250.
        int bezierStartX = pageWidth == 0 ? (spanY * spanY / spanX + spanX) / 2 : pageWidth - (spanY * spanY / spanX + spanX) / 2;
        int halfSpanY = (spanX * spanX / spanY + spanY) / 2;
        int bezierEndY = cornerY != 0 ? cornerY - halfSpanY : halfSpanY;
        float startDx = touchX - bezierStartX;
        float startDy = deltaY;
        // Half the distance from the touch point to bezierStartX. It pulls the curve ends back
        // along the edge, and its sign flips for a zero-width page.
        float startOffset = ImageUtils2.squareRoot(startDy * startDy + startDx * startDx) / 2.0f;
        if(pageWidth == 0)
            startOffset = -startOffset;
        float deltaXF = deltaX;
        int endDy = pointY - bezierEndY;
        float endDyF = endDy;
        float endOffset = ImageUtils2.squareRoot(endDyF * endDyF + deltaXF * deltaXF) / 2.0f;
        if(cornerY == 0)
            endOffset = -endOffset;
        // radians to degrees
        double angle = -(float)Math.atan2(deltaX,endDy) * 57.29577951308232;
        float rotation = (float)(cornerY != 0 ? angle + 180.0 : angle);
        // Vertices lie one eighth of the way from each edge control point toward the touch point,
        // with the start/end offsets folded in. The int sums truncate before becoming floats.
        float startVertexX = (bezierStartX * 7 + touchX - startOffset * 2.0f) / 8.0f;
        float startVertexY = (cornerY * 7 + pointY) / 8;
        float endVertexX = (pageWidth * 7 + touchX) / 8;
        float endVertexY = (bezierEndY * 7 + pointY - endOffset * 2.0f) / 8.0f;
        float startMidX = (touchX + bezierStartX) / 2;
        int cornerSumY = pointY + cornerY;
        float startMidY = cornerSumY / 2;
        float endMidX = (touchX + pageWidth) / 2;
        float endMidY = (pointY + bezierEndY) / 2;
        float pointYF = pointY;
        float distA = distance(touchXF,pointYF,startVertexX,startVertexY);
        float distB = distance(startVertexX,startVertexY,endVertexX,endVertexY);
        float distC = distance(touchXF,pointYF,endVertexX,endVertexY);
        // height of the fold triangle over distB (Heron's formula)
        float halfPerimeter = (distA + distB + distC) / 2.0f;
        // Twice the triangle's area over base distB gives the fold depth measured from that base.
        float foldDepth = ImageUtils2.squareRoot((halfPerimeter - distC) * ((halfPerimeter - distB) * ((halfPerimeter - distA) * halfPerimeter))) * 2.0f / distB;
        float diagonal = ImageUtils2.squareRoot(spanY * spanY + spanX * spanX);
        // The shadow point lies along the touch-to-corner direction, scaled by foldDepth over the
        // corner-touch diagonal.
        int shadowX = (int)(remainingXF * foldDepth / diagonal + touchXF);
        int cornerDy = cornerY - pointY;
        int halfRemainingX = remainingX / 2;
        int shadowY = (int)(cornerDy * foldDepth / diagonal + pointYF);
        int shadowStartX = halfRemainingX + touchX;
        int shadowStartY = cornerDy / 2 + pointY;
        // edgeX/edgeY sit 18 px from the touch point, away from the corner along the diagonal.
        int edgeX = (int)(touchXF - remainingX * 18 / diagonal);

        // area behind the curl
        clipPath.rewind();
        clipPath.moveTo(touchXF,pointYF);
        clipPath.lineTo(endMidX,endMidY);
        int edgeY = (int)(pointYF - cornerDy * 18 / diagonal);
        float bezierEndYF = bezierEndY;
        float bezierEndYOffset = bezierEndYF - endOffset;
        clipPath.quadTo(pageWidthF,bezierEndYF,pageWidthF,bezierEndYOffset);
        float cornerYF = cornerY;
        float endSpan = bezierEndYOffset - cornerYF;
        // The extra vertex at the opposite corner goes into exactly one of the two clip paths (see
        // the inverse test further down), and the same holds for the far-left vertex.
        if(Math.abs(endSpan) >= height)
            clipPath.lineTo(pageWidthF,oppositeY);
        clipPath.lineTo(pageWidthF,cornerYF);
        float bezierStartXF = bezierStartX;
        float bezierStartXOffset = bezierStartXF - startOffset;
        float startSpan = bezierStartXOffset - pageWidthF;
        if(Math.abs(startSpan) >= pageWidthF)
            clipPath.lineTo(0,cornerYF);
        clipPath.lineTo(bezierStartXOffset,cornerYF);
        clipPath.quadTo(bezierStartXF,cornerYF,startMidX,startMidY);
        output.save();
        output.clipPath(clipPath);
        // Transparent at the midpoint between touch and corner, darkening to the touch point, and
        // clamped beyond it.
        gradientPaint.setShader(new LinearGradient(shadowStartX,shadowStartY,touchXF,pointYF,TRANSPARENT_COLOR,SHADOW_DARK_COLOR, Shader.TileMode.CLAMP));
        output.drawRect(0,0,width,height,gradientPaint);
        output.restore();

        // visible part of the next page
        clipPath.rewind();
        clipPath.moveTo(touchXF,pointYF);
        clipPath.lineTo(endMidX,endMidY);
        clipPath.quadTo(pageWidthF,bezierEndYF,pageWidthF,bezierEndYOffset);
        if(Math.abs(endSpan) < height)
            clipPath.lineTo(pageWidthF,oppositeY);
        // This region is everything beyond the fold, so the next page shows only where the corner
        // has lifted.
        clipPath.lineTo(0,oppositeY);
        if(Math.abs(startSpan) < pageWidthF)
            clipPath.lineTo(0,cornerYF);
        clipPath.lineTo(bezierStartXOffset,cornerYF);
        clipPath.quadTo(bezierStartXF,cornerYF,startMidX,startMidY);
        output.save();
        output.clipPath(clipPath);
        output.drawBitmap(nextPageBitmap,0,0,bitmapPaint);
        output.restore();

        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if(presenter == null || presenter.getOrCreateTheme() == null) {
            ArgbColor average = ImageUtils2.averageColor(nextPageBitmap);
            backColor = Color.argb(average.alpha,average.red,average.green,average.blue);
        }
        else backColor = ImageUtils2.toColor(presenter.getOrCreateTheme().background.getValue());

        // back side of the curled page
        curlPath.rewind();
        curlPath.moveTo(touchXF,pointYF);
        curlPath.lineTo(endMidX,endMidY);
        // Control points lie a quarter of the way from the edge control points toward the touch
        // point.
        float endControlX = (pageWidth * 3 + touchX) / 4;
        float endControlY = (bezierEndY * 3 + pointY) / 4;
        curlPath.quadTo(endControlX,endControlY,endVertexX,endVertexY);
        curlPath.lineTo(startVertexX,startVertexY);
        float startControlX = (bezierStartX * 3 + touchX) / 4;
        float startControlY = (cornerY * 3 + pointY) / 4;
        curlPath.quadTo(startControlX,startControlY,startMidX,startMidY);

        output.save();
        output.clipPath(curlPath);
        output.drawColor(backColor);
        output.restore();
        output.save();
        output.clipPath(curlPath);
        Matrix matrix = new Matrix();
        // Flip vertically, shift by (deltaX, pointY + cornerY), then rotate about the touch point,
        // so the dim copy lines up with curlPath.
        matrix.postScale(1.0f,-1.0f);
        matrix.postTranslate(deltaXF,cornerSumY);
        matrix.postRotate(rotation,touchXF,pointYF);
        output.drawBitmap(nextPageBitmap,matrix,dimPaint);
        output.restore();

        //curl shadow
        int foldShadowX = (shadowX - touchX) / 2 + touchX;
        int foldShadowY = (shadowY - pointY) / 2 + pointY;

        output.save();
        output.clipPath(curlPath);
        gradientPaint.setShader(new LinearGradient(foldShadowX,foldShadowY,shadowX,shadowY,new int[]{TRANSPARENT_COLOR,SHADOW_LIGHT_COLOR,TRANSPARENT_COLOR},new float[]{0,0.75f,1f}, Shader.TileMode.CLAMP));

        output.drawRect(0,0,width,height,gradientPaint);

        output.restore();

        //edge shadow
        LinearGradient edgeGradient = new LinearGradient(touchXF,pointYF,touchX + 18,pointYF,SHADOW_LIGHT_COLOR,TRANSPARENT_COLOR, Shader.TileMode.CLAMP);
        curlPath.rewind();
        curlPath.moveTo(touchXF,pointYF);
        curlPath.lineTo(endMidX,endMidY);
        curlPath.quadTo(endControlX,endControlY,endVertexX,endVertexY);
        float edgeXF = edgeX;
        float edgeYF = edgeY;
        curlPath.lineTo(edgeXF,edgeYF);
        Matrix matrix1 = new Matrix();
        matrix1.postRotate(rotation,touchXF,pointYF);
        edgeGradient.setLocalMatrix(matrix1);
        gradientPaint.setShader(edgeGradient);
        output.save();
        output.clipPath(curlPath);
        output.drawRect(0,0,width,height,gradientPaint);
        output.restore();

        //page fold shadow
        float extraRotation = cornerY == 0 ? -270.0f : 270.0f;
        curlPath.rewind();
        curlPath.moveTo(touchXF,pointYF);
        curlPath.lineTo(edgeXF,edgeYF);
        curlPath.lineTo(startVertexX,startVertexY);
        curlPath.quadTo(startControlX,startControlY,startMidX,startMidY);
        Matrix matrix2 = new Matrix();
        matrix2.postRotate(rotation + extraRotation,touchXF,pointYF);
        edgeGradient.setLocalMatrix(matrix2);
        gradientPaint.setShader(edgeGradient);
        output.save();
        output.clipPath(curlPath);
        output.drawRect(0,0,width,height,gradientPaint);
        output.restore();
    }
    @Override
    public int getScrollOffset(int touchX,int touchY,int margin) {
        // targetX to the right of the touch means a forward turn, to the left means backward, and
        // equal or no source means none.
        PageCursor cursor = (source != null ?
                (targetX > touchX  ?  PageCursor.next :
                        (targetX < touchX ? PageCursor.previous : PageCursor.current))
                :
                PageCursor.current);

        int offset = 0;
        // Forward returns the distance to the right edge, backward returns touchX itself, and none
        // returns 0.
        if(cursor == PageCursor.next)
            offset = width - touchX;
        else if(cursor == PageCursor.previous)
            offset = touchX;
        return offset;
    }
    @Override
    public void initialize(PageSource source,int width,int height,int margin) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.margin = margin;
        // -1 keeps updateAnimation's setup and calcProgress's timing off until startTime is set to
        // 0 elsewhere.
        startTime = -1;
        cacheStamp = System.currentTimeMillis();
        bitmapCache.clear();
    }
    @Override
    public void updateDrag(int x,int y) {
        // Only manual scrolling follows the finger; targetX is pushed to ±width on the side the
        // drag is moving away from, and left alone when equal.
        if(mode == ScrollMode.ManualScrolling)
        {
            curlX = x;
            curlY = y;

            if(targetX > curlX) {
                targetX = width;
            } else if(targetX < curlX) {
                targetX = -width;
            }

        }
    }
    public final float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return ImageUtils2.squareRoot(dy * dy + dx * dx);
    }
    /**
     * Returns a mutable ARGB_8888 copy keyed by cacheStamp plus the bitmap's toString. Cleared
     * entries are overwritten with a fresh copy and are never removed one by one; only initialize
     * empties the map.
     */
    public final Bitmap getSoftwareBitmap(Bitmap input) {
        Bitmap bitmap = null;
        String key = cacheStamp + input.toString();
        SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(key);

        if(bitmapSoftReference != null)
            bitmap = bitmapSoftReference.get();
        if(bitmap == null) {
            bitmap = input.copy(Bitmap.Config.ARGB_8888,true);
            SoftReference<Bitmap> obj = new SoftReference<>(bitmap);
            bitmapCache.put(key,obj);
        }
        return bitmap;
    }

    @Override
    public PageCursor cursorFor(int x, int y) {
        // Same rule as getScrollOffset: the side of targetX relative to x chooses the turn.
        return (source != null ?
                (targetX > x ? PageCursor.next :
                        (targetX < x ? PageCursor.previous : PageCursor.current))
                :
                PageCursor.current);
    }

    @Override
    public void draw(Canvas canvas) {
        if(useSoftwareRendering)
        {
            Bitmap currentBitmap = getCurrentBitmap();
            if(currentBitmap == null)
                return;
            // The offscreen buffer is reused until the view size changes, and it takes the current
            // page's config.
            if(offscreenBitmap == null || offscreenBitmap.getWidth() != width || offscreenBitmap.getHeight() != height) {
                offscreenBitmap = Bitmap.createBitmap(width,height,currentBitmap.getConfig());
            }
            drawCurl(new Canvas(offscreenBitmap));
            canvas.drawBitmap(offscreenBitmap,0,0,bitmapPaint);
        } else {
            try {
                drawCurl(canvas);
            }
            catch (UnsupportedOperationException uoe) {
                // The flag is set before the retry, so the recursive call takes the offscreen
                // branch and does not loop.
                useSoftwareRendering = true;
                draw(canvas);
            }
        }
    }

    @Override
    public void setTouch(Integer x,Integer y) {
        // Missing or off-page x starts at the right edge minus 3 for backward turns, or at 0
        // otherwise. x = 0 keeps 3, and other x are capped at pageWidth - 3. Example: width 1000,
        // margin 0, x 999 gives 997, so curlX is 998 for a forward turn.
        int xOffset = 3;
        if(x != null && x <= width - margin)
        {
            if(x != 0)
                xOffset = x > width - margin - 3 ? width - margin - 3 : x;
        }
        else
        {
            xOffset = direction < 0 ? width - margin - 3 : 0;
        }
        int tmpX1 = xOffset + (direction < 0 ? -1 : 1);
        int tmpY1 = height / 2;
        // A missing y defaults to half the height, which also selects the top-corner branches
        // (touchY > height/2 is false).
        tmpY1 = (y != null ? y : tmpY1);
        targetX = xOffset;
        touchY = tmpY1;
        curlX = tmpX1;
        curlY = tmpY1;
    }

    @Override
    public int calcProgress(long timeStamp) {
        // Mirrors updateAnimation's travel formula, returning 0 until a start time is recorded.
        if(startTime <= 0)
            return 0;
        long offset = timeStamp - startTime;
        return (offset > flipDuration ? (int)(1.6666666f * (width - margin) + 1) : (int)((offset / (double) duration) * width));
    }

}
