/*
 * Popup view for a seven-day share offer: the constructor inflates its layout into itself and
 * wires the close and confirm buttons to this view, bindData stores the promo and loads its image,
 * and clicks report a share-confirm or share-cancel statistic. Only confirm starts sharing, and
 * neither button hides the view here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.example.novelaarmerge.R;

import app.novel.promo.PromoInfo;

@SuppressLint("ViewConstructor")
public class SevenFreeShareView extends FrameLayout implements View.OnClickListener {

    public BdBaseImageView confirmButton;
    public BdBaseImageView closeButton;
    public Activity activity;
    /**
     * Null until bindData runs, so a confirm click before binding passes null to shareNovelAd.
     */
    public PromoInfo shareInfo;


    public void bindData(PromoInfo info) {
        shareInfo = info;

        NovelContainerImageView imageView = findViewById(R.id.novel_seven_free_share_img);
        imageView.setImageUrl(shareInfo.imageUrl);
    }

    public SevenFreeShareView(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before the lookups below, since the buttons exist only in the
        // inflated layout.
        inflate.inflate(R.layout.novel_seven_free_share_layout, this, true);

        closeButton = findViewById(R.id.novel_share_close);
        closeButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.novel_share_confirm);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        String ubc_ext = "";
        if (v == confirmButton) {
            NovelAdUtils.shareNovelAd(activity, shareInfo);
            ubc_ext = "share_confirm";
        } else if (v == closeButton) {
            ubc_ext = "share_cancel";
        } else return;
        AdUtils.reportStatistic("835", "click", "7days_adopted_popup", ubc_ext, null, null, null);
    }
}
