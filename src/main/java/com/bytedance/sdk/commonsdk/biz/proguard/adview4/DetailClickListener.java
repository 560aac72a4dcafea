/*
 * Turns a plain tap on the large card view into a clickButton call on the ButtonDetail, and does
 * nothing when that detail is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview4;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;

public class DetailClickListener implements View.OnClickListener {

    public final ButtonDetail buttonDetail;

    public DetailClickListener(NovelAdVvCardViewLarge parent, ButtonDetail buttonDetail) {
        this.buttonDetail = buttonDetail;
    }

    @Override
    public void onClick(View v) {
        if (this.buttonDetail != null) {
            this.buttonDetail.clickButton();
        }
    }

}
