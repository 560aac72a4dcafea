/*
 * Releases a light browser view when run, catching any exception so a failed release does not
 * propagate out of run; the error is logged only in debug mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

/**
 * A runnable for releasing web view.
 *
 */
public class ReleaseWebViewTask implements Runnable {

    public final LightBrowserView lightBrowserView;

    /**
     * The presenter argument is not stored; only the view is kept.
     */
    public ReleaseWebViewTask(BaseContainerPresenter presenter, LightBrowserView lbView) {
        lightBrowserView = lbView;
    }

    @Override
    public void run() {
        try {
            lightBrowserView.release();
        } catch (Exception e) {
            if (BaseContainerPresenter.debugEnabled) {
                Log.e("BaseContainerPresenter", "releaseWebView - exception");
                e.printStackTrace();
            }
        }
    }
}
