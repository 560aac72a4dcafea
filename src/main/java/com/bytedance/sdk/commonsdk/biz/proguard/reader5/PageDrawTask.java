package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.ChapterItem;

/**
 * 页面绘制任务
 */
public class PageDrawTask extends ReaderStateBase {
    public ZLAndroidWidget widget;
    public ChapterItem tileBuffer;
    public PageCallback callback;

    public PageDrawTask(PageBitmapCache bitmapCache,
                        ZLAndroidWidget widget,
                        ChapterItem tileBuffer,
                        PageCallback callback) {
        super(bitmapCache, null);
        this.widget = widget;
        this.tileBuffer = tileBuffer;
        this.callback = callback;
    }

    /**
     * Draws at most once. heightMeasured (the task's done flag) is set even when the widget is null or the draw ran out of
     * memory, so the render thread moves on.
     */
    @Override
    public void refresh() {
        if (this.widget != null && (!this.heightMeasured)) {
            try {
                this.widget.hkYzWěhkYzWधě(this.tileBuffer);
            } catch (OutOfMemoryError e) {
                if (callback != null) {
                    callback.onOutOfMemory();
                }
            }
        }

        this.heightMeasured = true;
    }

    @Override
    public int getPageCount() {
        // Always 0, and setPosition is ignored: this task is not bound to a cache slot.
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }
}
