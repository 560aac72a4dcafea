/*
 * Runnable that hides the reader view's loading container and stops the loading view's animation,
 * doing nothing when no loading view exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.example.novelaarmerge.R;

public class HideLoadingTask implements Runnable {

    public final LiteReaderView readerView;

    public HideLoadingTask(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The null check guards both steps; the container itself is looked up by id on every run.
        if (LiteReaderView.getLoadingView(readerView) != null) {
            ((RelativeLayout) readerView.findViewById(R.id.layoutLoadingContainer)).setVisibility(View.GONE);
            LiteReaderView.getLoadingView(readerView).stopAnimation();
        }
    }
}
