/*
 * Declares a renderer that is given bounds and a layout, draws to a Canvas with a separate overlay
 * pass, and is begun, released, recycled and finished.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Canvas;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.AppContextHolder;

/**
 * PageRenderer - 页面渲染
 */
public interface PageRenderer {
    void setBounds(int l, int t, int r, int b);

    void draw(Canvas c);
    @Deprecated
    /**
     * 过时
     */
    void drawWithListener(Canvas c, AppContextHolder l);
    void setInteractive(boolean i);

    /**
     * 获取距离座标
     */
    int[] getOffsets(int x, int y);
    void begin();

    /**
     * 设置 布局
     */
    void setLayout(int w, int h, int t, int offset);

    void drawOverlay(Canvas c);

    void release();

    void recycle();

    void finish();
}
