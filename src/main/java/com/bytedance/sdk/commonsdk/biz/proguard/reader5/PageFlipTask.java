package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.ChapterItem;

/**
 * The scrolling list's page render task: draws one page item into its bitmap on the render thread,
 * then tells the callback (PageBitmapTask keeps the bitmap for the item). The render thread drops
 * it outside list mode, as it drops TileLoadTask in it.
 */
public class PageFlipTask extends ReaderStateBase {
    public ZLAndroidWidget widget;
    public final ChapterItem item;
    public final Bitmap bitmap;
    public final PageCallback callback;

    public PageFlipTask(PageBitmapCache bitmapCache,
                        ZLAndroidWidget widget,
                        ChapterItem item,
                        Bitmap bitmap,
                        PageCallback callback) {
        super(bitmapCache, null);
        this.widget = widget;
        this.item = item;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /**
     * Draws at most once, as PageDrawTask; the callback hears of a drawn page or of memory running
     * out. heightMeasured (the done flag) is set either way, so the render thread moves on.
     */
    @Override
    public void refresh() {
        if (this.widget != null && !this.heightMeasured && this.bitmap != null && !this.bitmap.isRecycled()) {
            try {
                if (this.widget.drawItem(this.item, this.bitmap) && this.callback != null) {
                    this.callback.onRenderStart();
                }
            } catch (OutOfMemoryError e) {
                if (this.callback != null) {
                    this.callback.onOutOfMemory();
                }
            }
        }
        this.heightMeasured = true;
    }

    @Override
    public int getPageCount() {
        // Not bound to a cache slot, like PageDrawTask.
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }
}
