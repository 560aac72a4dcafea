/*
 * Refreshes the two shared ad buttons held in static fields of NovelAdHvVideoHelper. The detail
 * button returns to its plain style, and the download button has its style applied again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

/*
* Updates the shared detail and download button views, if present.
* */
public final class AdButtonsRunnable implements Runnable{

    @Override
    public void run(){
        // Each field is copied to a local first, so the null check and the call use the same
        // reference. Each button is skipped on its own when it is null.
        NovelAdInnerDetailBtnView detailBtnView = NovelAdHvVideoHelper.detailBtnView;
        if (detailBtnView != null)
            detailBtnView.restorePlainStyle();
        NovelAdInnerDownloadBtnView downloadBtnView = NovelAdHvVideoHelper.downloadBtnView;
        if( downloadBtnView != null)
            downloadBtnView.reapplyStyle();
    }
}
