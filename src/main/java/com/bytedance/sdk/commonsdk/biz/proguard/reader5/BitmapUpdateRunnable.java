/*
 * Applies two bitmaps to the owner's header and footer image views: the header takes the first
 * bitmap's height, and the footer gets the second bitmap. The footer is then shown or hidden by
 * the chapter's state, and its bottom margin is set. Both views are fetched again through the
 * AppContextHolder accessors at each use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;

/**
 * 更新两个 ImageView 的图片、可见性与布局。
 */
public class BitmapUpdateRunnable implements Runnable {
    public final AppContextHolder owner;
    public final Bitmap bitmap;
    public final Bitmap overlayBitmap;
    /**
     * May be null; run then falls back to the owner's visible item, read at run time rather than
     * at construction.
     */
    public final ChapterItem state;
    /**
     * Selects the footer's bottom margin: banner height when true, zero when false.
     */
    public final boolean showMargin;

    public BitmapUpdateRunnable(AppContextHolder owner, Bitmap bitmap, Bitmap overlayBitmap, ChapterItem state, boolean showMargin) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.overlayBitmap = overlayBitmap;
        this.state = state;
        this.showMargin = showMargin;
    }

    @Override
    public void run() {
        // Returns before touching either view when one is missing, so the header is never updated
        // without the footer.
        if (AppContextHolder.getHeaderImage(this.owner) == null || AppContextHolder.getFooterImage(this.owner) == null) {
            return;
        }
        ViewGroup.LayoutParams topLp = AppContextHolder.getHeaderImage(this.owner).getLayoutParams();
        // The header's height follows the bitmap's pixel height, so bitmap must be non-null here.
        topLp.height = this.bitmap.getHeight();
        AppContextHolder.getHeaderImage(this.owner).setLayoutParams(topLp);
        AppContextHolder.getHeaderImage(this.owner).setImageBitmap(this.bitmap);
        AppContextHolder.getFooterImage(this.owner).setImageBitmap(this.overlayBitmap);
        ChapterItem currentState = this.state != null ? this.state : this.owner.getVisibleItem();
        if (currentState != null) {
            ChapterState pageStatus = currentState.state;
            ChapterState pageStatus2 = ChapterState.Failed_Pay;
            // For example, a Failed_Login chapter hides the footer. Any other state, or no chapter
            // item at all, leaves it visible.
            if (pageStatus == pageStatus2 || pageStatus == ChapterState.Failed_Login || pageStatus == ChapterState.Empty) {
                AppContextHolder.getFooterImage(this.owner).setVisibility(View.GONE);
            } else {
                AppContextHolder.getFooterImage(this.owner).setVisibility(View.VISIBLE);
            }
        } else {
            AppContextHolder.getFooterImage(this.owner).setVisibility(View.VISIBLE);
        }
        // The cast assumes the footer's layout params are RelativeLayout params; other params
        // would throw ClassCastException.
        RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) AppContextHolder.getFooterImage(this.owner).getLayoutParams();
        bottomLp.bottomMargin = this.showMargin ? ReaderHelper.getBannerHeight() : 0;
        AppContextHolder.getFooterImage(this.owner).setLayoutParams(bottomLp);
    }
}
