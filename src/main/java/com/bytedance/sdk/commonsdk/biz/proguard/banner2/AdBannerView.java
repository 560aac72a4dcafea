/*
 * A banner card that shows one image, loaded from a URL, inside a container view, along with an
 * optional close button and a background in the reader theme's colour. The BaseCardLayout set-up
 * hooks at the end of the class hand off to this class's own methods, so findViews, refreshTheme
 * and setClickListeners run as part of the card's set-up. The image is built only once both
 * imageUrl is non-empty and findViews has set imageContainer. Until then, loadAdImage does
 * nothing. Clicking the card reaches the callback in adData through BannerCloseClickListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.BaseCardLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class AdBannerView extends BaseCardLayout {
    public ImageView closeButton;
    public NovelContainerImageView adImageView;
    // Callback passed to the constructor. It can be null, and BannerCloseClickListener checks for
    // that before calling onExpand.
    public BannerCallback adData;
    public String imageUrl;
    public RelativeLayout imageContainer;
    public RelativeLayout rootLayout;

    // Reloads the image, then sets the close icon and background for the current theme. Each call
    // builds a fresh image view.
    public void refreshTheme() {
        loadAdImage();
        // The close icon is set only when isPlayerEnabled holds, and the night or day drawable
        // depends on NightModeHelper.
        if (NovelUtils.isPlayerEnabled(mReaderDb) && this.closeButton != null) {
            this.closeButton.setImageResource(NightModeHelper.isNightMode() ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close);
        }
        if (this.rootLayout != null) {
            int themeColor = NovelAdUtils.getReaderThemeColor(AppHelper.getAppContext());
            this.rootLayout.setBackgroundColor(themeColor);
        }
    }

    public final void loadAdImage() {
        // When the URL is null or empty, or findViews has not run yet, the method exits and the
        // container keeps whatever it already held.
        if (!TextUtils.isEmpty(this.imageUrl) && this.imageContainer != null) {
            Context context = AppHelper.getAppContext();
            this.adImageView = new NovelContainerImageView(context);
            // The width is the shorter side of the screen. On a 1080 by 2340 portrait display it
            // is 1080 px, so the image spans the full width, at a height of 50dp.
            int minLength = Math.min(AppHelper.getAppContext().getResources().getDisplayMetrics().heightPixels, AppHelper.getAppContext().getResources().getDisplayMetrics().widthPixels);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(minLength, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_50dp));
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the image is centred in the
            // container.
            layoutParams.addRule(13);
            this.adImageView.setLayoutParams(layoutParams);
            this.adImageView.setImageUrl(this.imageUrl);
            // Clearing the container first means repeated calls, such as one from each
            // refreshTheme, replace the old image instead of stacking new ones.
            this.imageContainer.removeAllViews();
            this.imageContainer.addView(this.adImageView, layoutParams);
        }
    }

    public AdBannerView(boolean isNightTheme, String imageUrl, BannerCallback callback) {
        // The card is always built on the application context with no attribute set, and the URL
        // and callback are stored before loadAdImage is tried.
        super(AppHelper.getAppContext(), null, isNightTheme);
        this.imageUrl = imageUrl;
        this.adData = callback;
        loadAdImage();
    }

    // Static accessor that BannerCloseClickListener uses to reach the callback.
    public static BannerCallback getAdData(AdBannerView adBannerView) {
        return adBannerView.adData;
    }

    public void initAttributes(AttributeSet attrs) {
    }

    public int getLayoutResId() {
        return R.layout.novel_view_ad_banner_pic;
    }

    public boolean isCardClickable() {
        return true;
    }

    public void onAdRebind() {
        // 0 is View.VISIBLE and 8 is View.GONE. The close button is dereferenced without a check,
        // so findViews must have run first.
        this.closeButton.setVisibility(NovelUtils.isPlayerEnabled(mReaderDb) ? 0 : 8);
    }

    public void findViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        this.imageContainer = (RelativeLayout) findViewById(R.id.rl_image_layout);
        this.closeButton = (ImageView) findViewById(R.id.iv_banner_close);
    }

    public void setClickListeners() {
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new CloseClickListener(this));
        }
        // A tap anywhere on the card, outside the close button, goes to BannerCloseClickListener,
        // which asks the callback to expand.
        setOnClickListener(new BannerCloseClickListener(this));
    }

    // The card's set-up hooks run this banner's own names for them.
    @Override
    public int getLayoutRes() {
        return getLayoutResId();
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        initAttributes(attrs);
    }

    @Override
    public void initViews() {
        findViews();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadContent() {
        // Content loading is the theme refresh, so the image is loaded at this point as well.
        refreshTheme();
    }

    @Override
    public void initListeners() {
        setClickListeners();
    }

    @Override
    public boolean isRegisterEnabled() {
        return isCardClickable();
    }
}
