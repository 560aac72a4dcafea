/*
 * Receives the action-button click from the bottom download button view and forwards it to the
 * SimpleDetail as two reports. The first is a click tagged "addetailurl", then a detail click with
 * page source NOVELDETAIL and info type BUTTON.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview4;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;

public class BottomButtonListener implements NovelAdVvBottomDownloadBtnView.DownloadClickListener {

    public final SimpleDetail clickHandler;

    public BottomButtonListener(NovelAdVvBottomViewLarge parent, SimpleDetail clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onActionClick() {
        // A null handler turns the click into a no-op rather than a crash.
        if (clickHandler != null) {
            clickHandler.reportClick("addetailurl");
            clickHandler.reportDetailClick(PageSource.NOVELDETAIL, InfoType.BUTTON);
        }
    }

}
