/*
 * Puts a finished page bitmap into a preview view. The adapter's bitmap cache and state map are
 * both keyed by the item's end cursor. Only the ready state makes it set the cached bitmap on the
 * view's first child, hide the second child (the placeholder line), and clear the adapter's
 * chapter-loading flag. Any exception thrown along the way is caught and printed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.reader.model.ChapterItem;
import reader.core.book.widget.view.animation.BitmapState;

public class PreviewImageUpdater implements Runnable {
    public final ShiftPageAdapter viewModel;
    public final View view;
    public final ChapterItem pageItem;
    public PreviewImageUpdater(ShiftPageAdapter adapter, View view, ChapterItem item) {
        this.viewModel = adapter;
        this.view = view;
        this.pageItem = item;
    }

    @Override
    public void run() {
        // Does nothing once the adapter has no reader listener.
        if(ShiftPageAdapter.getListener(viewModel) == null) return;
        try {
            if (view!=null && view instanceof ViewGroup && pageItem != null) {
                // Only a page whose bitmap (keyed by its end cursor) is ready gets it. Any other state leaves the
                // placeholder showing.
                if (ShiftPageAdapter.getBitmapCache(viewModel) != null && ShiftPageAdapter.getBitmapStates(viewModel) != null && ShiftPageAdapter.getBitmapStates(viewModel).get(pageItem.endCursor) == BitmapState.ready) {
                    // The image sits at index 0 and the placeholder line at index 1, so a view
                    // with fewer than two children has nothing to update.
                    if(((ViewGroup) view).getChildCount() < 2) {
                        return;
                    }
                    View image = ((ViewGroup) view).getChildAt(0);
                    View line = ((ViewGroup) view).getChildAt(1);
                    if (image != null && line != null) {
                        // A first child that is not an ImageView gets no bitmap, yet the line is
                        // still hidden and the loading flag still cleared.
                        if (image instanceof ImageView) {
                            ((ImageView) image).setImageBitmap((Bitmap) ShiftPageAdapter.getBitmapCache(viewModel).get(pageItem.endCursor));
                        }
                        //更新预览图时 隐藏preview占位符和生成阅读页占位线
                        line.setVisibility(View.GONE);
                        ShiftPageAdapter.setChapterLoading(viewModel, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
