/*
 * Does the same forwarding as the bottom button listener, but for the card view: an action click
 * becomes an "addetailurl" click report followed by a NOVELDETAIL/BUTTON detail click report on
 * the ButtonDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview4;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;

public class DetailButtonListener implements NovelAdVvBottomDownloadBtnView.DownloadClickListener {

    public final ButtonDetail presenter;

    public DetailButtonListener(NovelAdVvCardViewLarge parent, ButtonDetail presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActionClick() {
        // With no presenter the click is dropped and neither report is sent.
        if (this.presenter != null) {
            this.presenter.reportClick("addetailurl");
            this.presenter.reportDetailClick(PageSource.NOVELDETAIL, InfoType.BUTTON);
        }
    }

}
