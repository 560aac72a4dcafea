/*
 * Toast-style ad view: the constructor stores the image URL, close-button flag and model, inflates
 * its layout into itself and binds the image and close views. It then attaches click listeners
 * that reach the model through getAdModel. A tap on the image leads to the model's reloadConfig,
 * and a tap on the close button leads to its resetConfig.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authtips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.GuideDialogHelper;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class AdToastView extends RelativeLayout {
    public NovelContainerImageView adImageView;
    public GuideDialogHelper adModel;
    public ImageView closeButton;
    public String imageUrl;
    public boolean showCloseButton;

    public AdToastView(Context context, String imageUrl, boolean showCloseButton, GuideDialogHelper adModel) {
        super(context);
        this.imageUrl = imageUrl;
        this.showCloseButton = showCloseButton;
        this.adModel = adModel;
        // This guard skips inflation, binding and listeners when there is no layout id. bindViews
        // must run before the listeners are set, because it assigns both views.
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
            bindViews();
            this.adImageView.setOnClickListener(new ImageClickListener(this));
            this.closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    public static GuideDialogHelper getAdModel(AdToastView adToastView) {
        return adToastView.adModel;
    }

    public final int getLayoutId() {
        return R.layout.novel_layout_buy_free_ad_auth_tips;
    }

    public final void bindViews() {
        this.adImageView = (NovelContainerImageView) findViewById(R.id.sdv_image_view);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden close button also takes no space in
        // the layout.
        this.closeButton.setVisibility(this.showCloseButton ? 0 : 8);
        if (!TextUtils.isEmpty(this.imageUrl)) {
            // With a null or empty URL no image is set, and the image view keeps whatever the
            // layout gives it.
            this.adImageView.setImageUrl(this.imageUrl);
        }
    }
}
