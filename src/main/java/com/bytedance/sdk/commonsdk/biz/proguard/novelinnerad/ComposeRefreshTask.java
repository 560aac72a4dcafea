/*
 * Runnable that, when run, fetches the given AdInnerDownloadView's download button through the
 * static accessor and refreshes it, doing nothing when there is no button.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

public class ComposeRefreshTask implements Runnable {
    public final AdInnerDownloadView view;

    public ComposeRefreshTask(AdInnerDownloadView adView) {
        view = adView;
    }

    @Override
    public void run() {
        if (AdInnerDownloadView.getDownloadBtnView(view) != null) {
            AdInnerDownloadView.getDownloadBtnView(view).refresh();
        }
    }

}
