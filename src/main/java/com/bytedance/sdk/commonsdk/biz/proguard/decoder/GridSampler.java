/*
 * Declares resampling of a BitMatrix into a width-by-height grid, given either eight x,y point
 * pairs or a GridTransform, with subclasses doing the sampling. One static instance, initially a
 * DefaultGridSampler, is shared through getInstance until setInstance replaces it. clampPoints is
 * a protected helper that checks and adjusts x,y pairs in place against a matrix's bounds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.decoder;

import com.google.zxing.NotFoundException;

public abstract class GridSampler {
    private static GridSampler instance = new DefaultGridSampler();

    public abstract BitMatrix sampleGrid(BitMatrix image, int width, int height, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8) throws NotFoundException;

    public abstract BitMatrix sampleGridWithTransform(BitMatrix image, int width, int height, GridTransform transform) throws NotFoundException;

    /**
     * 将恰好越界一个像素的点收回到图像边缘内，越界更远时抛出异常；
     * 从两端分别检查，遇到未调整的点即停止
     */
    protected static void clampPoints(BitMatrix bitMatrix, float[] points) throws NotFoundException {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        boolean nudged = true;
        for (int offset = 0; offset < points.length && nudged; offset += 2) {
            // Points are x,y pairs at even offsets. The cast truncates toward zero, so -0.5
            // becomes 0 and passes untouched, while -1.3 becomes -1 and is moved to 0. With width
            // 100, x 100.4 becomes 99 and x 101 throws.
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            if (x == -1) {
                points[offset] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudged = true;
            } else {
                // nudged is set by x alone, but a y adjustment below turns it back on, so a point
                // with only y out of bounds still keeps the scan going.
                nudged = false;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudged = true;
            }
        }
        boolean nudgedFromEnd = true;
        // Applies the same checks from the last pair backwards, so values at the tail are handled
        // even when the forward pass stopped early.
        for (int offset = points.length - 2; offset >= 0 && nudgedFromEnd; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            if (x == -1) {
                points[offset] = 0.0f;
                nudgedFromEnd = true;
            } else if (x == width) {
                points[offset] = width - 1;
                nudgedFromEnd = true;
            } else {
                nudgedFromEnd = false;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                nudgedFromEnd = true;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                nudgedFromEnd = true;
            }
        }
    }

    public static GridSampler getInstance() {
        return instance;
    }

    public static void setInstance(GridSampler gridSampler) {
        instance = gridSampler;
    }
}
