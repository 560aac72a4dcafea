package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;

/**
 * The default app download button of the banners and video end frames: the ad download button,
 * bound to a download controller or, without one, a plain button whose clicks the owner handles.
 */
public class NovelDownloadBtnDefaultView extends NovelAdInnerDownloadBtnView {

    public interface a0BA9su101a0BA9su9a4u101 extends StatusListener {
    }

    /** Whether clicks toggle the bound download (false: the owner's click listener handles them). */
    public boolean handlesDownload;

    public NovelDownloadBtnDefaultView(Context context) {
        super(context);
    }

    public NovelDownloadBtnDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the controller (or none); without one, clicks go to the view's own click listener.
     * The theme is applied again (the owner tells whether it shows on a night-themed banner).
     */
    public void bindController(boolean handlesDownload, boolean nightTheme, DownloadController controller) {
        this.handlesDownload = handlesDownload && controller != null;
        if (controller != null) {
            setDownloadController(controller);
        } else {
            this.controller = null;
            onStateChanged(null, 0);
        }
        if (cardView != null) {
            cardView.setClickable(this.handlesDownload);
        }
        applyTheme();
    }

    public void VWyxoęVWyxoഖę(a0BA9su101a0BA9su9a4u101 listener) {
        setStatusListener(listener);
    }
}
