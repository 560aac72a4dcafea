/*
 * Places the thanks view held by ReaderState into the reader's last-page bottom container. It
 * stops early when there is no thanks text or no container, inflates and refreshes the view, and
 * takes the container's top margin from ChapterTailConfig. If the view is already in place, it
 * only may schedule a refresh; otherwise it reattaches the view, applies marginTop to the
 * ReaderState container, hides the bottom container and posts follow-up tasks to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.model.ChapterItem;

public class LastPageLayoutTask implements Runnable {
    public final ReaderState controller;
    public final FBReader reader;
    public final boolean forceShow;
    public final ChapterItem settings;
    public final int heightLimit;
    public final int marginTop;

    public LastPageLayoutTask(ReaderState controller, FBReader reader, ChapterItem settings, int heightLimit, int marginTop, boolean forceShow) {
        this.controller = controller;
        this.reader = reader;
        this.settings = settings;
        this.heightLimit = heightLimit;
        this.marginTop = marginTop;
        this.forceShow = forceShow;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(controller.getThanksText())) {
            return;
        }

        RelativeLayout bottomContainer = reader.getLastPageBottomContainer();
        if (bottomContainer == null) {
            return;
        }

        // Inflation happens only when no view exists yet; the second check covers inflation
        // leaving the view null, in which case the text refresh is skipped.
        if (ReaderState.getThanksView(controller) == null) {
            ReaderState.inflateThanksView(controller);
        }

        if (ReaderState.getThanksView(controller) != null) {
            ReaderState.refreshThanksText(controller);
        }


        // 设置上边距
        if (bottomContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            bottomParams.setMargins(0, ChapterTailConfig.getMarginTop(settings), 0, 0);
            bottomContainer.setLayoutParams(bottomParams);
        }


        // All four conditions together mean the view is already shown alone in the container, so
        // re-adding is skipped; scheduleRefresh(0) runs only when ReaderState holds no cached
        // bitmap.
        if (bottomContainer.getChildCount() == 1
                && bottomContainer.getChildAt(0) == ReaderState.getThanksView(controller)
                && bottomContainer.getVisibility() == View.VISIBLE
                && ReaderState.checkOverflowFor(controller, heightLimit, bottomContainer.getHeight())) {
            if (ReaderState.getCachedBitmap(controller) == null) {
                controller.scheduleRefresh(0);
            }
            return;
        }

        if (ReaderState.getThanksView(controller) == null) {
            return;
        }

        // A View can have only one parent and addView throws if it still has one, so it is
        // detached first.
        if (ReaderState.getThanksView(controller).getParent() != null) {
            ((ViewGroup) ReaderState.getThanksView(controller).getParent()).removeView(ReaderState.getThanksView(controller));
        }

        bottomContainer.removeAllViews();
        bottomContainer.addView(ReaderState.getThanksView(controller));

        if (ReaderState.getContainer(controller) != null && ReaderState.getContainer(controller).getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams containerParam = ((RelativeLayout.LayoutParams) ReaderState.getContainer(controller).getLayoutParams());
            containerParam.setMargins(0, marginTop, 0, 0);
            ReaderState.getContainer(controller).setLayoutParams(containerParam);
        }

        // INVISIBLE, unlike GONE, keeps the container in layout, so it is still measured while
        // hidden.
        bottomContainer.setVisibility(View.INVISIBLE);

        bottomContainer.post(new TailVisibilityTask(this, bottomContainer));


        // Posted runnables run in order on the container's queue, so this check sees the
        // visibility left by TailVisibilityTask and logs the show event only if the container
        // ended up visible.
        bottomContainer.post(new Runnable() {
            @Override
            public void run() {
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    AppInfo2.logEvent("novel", "show", "thankful", "lastpage", "");
                }
            }
        });
    }
}
