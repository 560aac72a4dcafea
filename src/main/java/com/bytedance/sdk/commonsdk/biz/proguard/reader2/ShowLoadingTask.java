/*
 * Shows a persistent loading overlay over the reader view when run. The overlay is created on the
 * first run and reused on later runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.LoadingOverlay;
import com.example.novelaarmerge.R;

public class ShowLoadingTask implements Runnable {
    public final LiteReaderView readerView;

    public ShowLoadingTask(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = (RelativeLayout) readerView.findViewById(R.id.layoutLoadingContainer);
        if (LiteReaderView.getLoadingOverlay(readerView) == null) {
            LiteReaderView liteReaderView = readerView;
            LiteReaderView.setLoadingOverlay(liteReaderView, new LoadingOverlay(liteReaderView.getContext(), relativeLayout));
        }
        LoadingOverlay overlay = LiteReaderView.getLoadingOverlay(readerView);
        // All four channels at zero give a fully transparent color, so the loading layout draws no
        // backdrop of its own.
        short s = 0;
        int argb = Color.argb(s, s, s, s);
        LinearLayout linearLayout = overlay.mLoadingLayout;
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(argb);
        }
        // The container is made visible before showPersistent is called with a LoadingConfig built
        // from this task.
        relativeLayout.setVisibility(View.VISIBLE);
        LiteReaderView.getLoadingOverlay(readerView).showPersistent(null, new LoadingConfig(this));
    }
}
