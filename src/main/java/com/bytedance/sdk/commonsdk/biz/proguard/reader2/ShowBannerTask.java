/*
 * Runnable that shows a LiteReaderView's error page with a given error type. It does nothing when
 * the view's SOuDkŃSOuDkณŃ object exists and has its d field set. Otherwise it makes sure the page
 * exists, makes it visible, sets its type and attaches a listener. The listener reloads the
 * current chapter on refresh and calls retryFromErrorPage for network and chapter retries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView;

public class ShowBannerTask implements Runnable {
    public final int index;
    public final LiteReaderView view;

    public ShowBannerTask(LiteReaderView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The early return comes before any view work, so an error page that already exists keeps
        // its current visibility and type.
        if (LiteReaderView.SOuDkŃSOuDkณŃ(this.view) != null && LiteReaderView.SOuDkŃSOuDkณŃ(this.view).d) {
            return;
        }
        // Create the error page lazily on first use.
        if (LiteReaderView.getErrorPageView(this.view) == null) {
            // The night-mode flag is passed only when the page is created; later runs reuse the
            // existing page without passing it again.
            boolean isNightMode = LiteReaderView.isNightMode(this.view);
            LiteReaderView.setErrorPageView(this.view, new ErrorPageView(this.view.getContext(), isNightMode));
            this.view.addView(LiteReaderView.getErrorPageView(this.view));
        }
        LiteReaderView.getErrorPageView(this.view).setVisibility(View.VISIBLE);
        LiteReaderView.getErrorPageView(this.view).showErrorType(this.index);
        // Each run attaches a fresh listener instance to the page.
        LiteReaderView.getErrorPageView(this.view).setErrorPageListener(new ErrorPageView.ErrorPageListener() {
            @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView.ErrorPageListener
            public void onRefresh() {
                // The reload is skipped when the view has no reader activity.
                if (LiteReaderView.getReaderActivity(ShowBannerTask.this.view) != null) {
                    LiteReaderView.getReaderActivity(ShowBannerTask.this.view).reloadCurrentChapter();
                }
            }

            @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView.ErrorPageListener
            public void onNetworkRetry() {
                // A network retry and a chapter retry take the same path.
                LiteReaderView.retryFromErrorPage(ShowBannerTask.this.view);
            }

            // A back-to-source request and a book retry do nothing here.
            @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView.ErrorPageListener
            public void onBackToSource() {
            }

            @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView.ErrorPageListener
            public void onBookRetry() {
            }

            @Override // com.bytedance.sdk.commonsdk.biz.proguard.chapterlist.ErrorPageView.ErrorPageListener
            public void onChapterRetry() {
                LiteReaderView.retryFromErrorPage(ShowBannerTask.this.view);
            }
        });
    }
}
