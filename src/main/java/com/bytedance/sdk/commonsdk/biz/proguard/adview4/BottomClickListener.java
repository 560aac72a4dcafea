/*
 * Handles a tap on the large bottom view: it hides the player controls, reports a play event,
 * opens a URL taken from the SimpleDetail, and then sends the same two click reports as the bottom
 * button listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview4;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;

public class BottomClickListener implements View.OnClickListener {

    public final SimpleDetail simpleDetail;

    public BottomClickListener(NovelAdVvBottomViewLarge novelAdVvBottomView, SimpleDetail simpleDetail) {
        this.simpleDetail = simpleDetail;
    }

    @Override
    public void onClick(View view) {
        if (simpleDetail != null) {
            // Hiding the controls and reporting the play event happen before the URL check, so
            // both still occur when no URL is found.
            NovelAdVvController.setControlsVisible(false);
            //点击上报
            NovelAdVvController.reportPlayEvent(InfoType.BUTTON);
            String url = "";
            // userName is preferred over title; if both are empty the method returns without
            // opening anything or sending the click reports.
            if (!TextUtils.isEmpty(simpleDetail.userName)) {
                url = simpleDetail.userName;
            } else if (!TextUtils.isEmpty(simpleDetail.title)) {
                url = simpleDetail.title;
            } else {
                return;
            }
            NovelAdUtils.openExternalUrl(url);
            if (!TextUtils.isEmpty("addetailurl")) {
                simpleDetail.reportClick("addetailurl");
            }
            if (InfoType.BUTTON != null) {
                simpleDetail.reportDetailClick(PageSource.NOVELDETAIL, InfoType.BUTTON);
            }
        }
    }
}
