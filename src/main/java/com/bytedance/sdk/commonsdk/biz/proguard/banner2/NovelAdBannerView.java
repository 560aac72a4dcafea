/*
 * A banner ad card built on BaseCardLayout: it looks up its child views by id, colors them from
 * theme resources, fills in picture, name and description, and hooks up a download button. Taps on
 * the banner's parts go to an AdBannerListener. BaseCardLayout's set-up hooks are routed at the
 * end of the class to this class's own methods, so a subclass only has to supply a layout through
 * getLayoutResId. setImage saves the url and flag that refreshTheme reuses to reload the picture.
 * Each attach registers a BannerEventListener through NovelUtils.putWithSink, and each detach
 * unregisters the view from CacheFactory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.BaseCardLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class NovelAdBannerView extends BaseCardLayout {

    /**
     * findViews fills these from the layout, and any of them stays null when the layout has no
     * view with that id, so every method that uses one checks it for null first.
     */
    public View bannerLayout;
    public View backgroundView;
    public View maskView;
    public NovelContainerImageView picImage;
    public TextView nameText;
    public TextView descText;
    public TextView signText;
    public NovelDownloadBtnDefaultView downloadButton;
    public ImageView closeImage;
    public TextView downloadIconText;
    public NovelRatingStarView ratingStarView;
    public TextView gradeInfoText;
    public TextView versionText;
    public TextView privacyText;
    public TextView permissionText;

    /**
     * Read at tap time; while it is null, taps are dropped.
     */
    public AdBannerListener listener;
    /**
     * Holds the last binder passed to bindAdData, whether it is null or empty.
     */
    public AppInfoBinder appInfoBinder;

    /**
     * Returns false here, so setImage and refreshTheme go on to the picture; the method is public
     * and not final, so a subclass can override it to skip that step.
     */
    public boolean shouldHideBanner() {
        return false;
    }

    /**
     * Runs at the end of findViews, again after bindAdData fills in app info, and first in
     * refreshTheme, which then replaces most of these text colors with fixed day or night values;
     * gradeInfoText keeps its color from here.
     */
    public final void applyThemeColors() {
        if (downloadIconText != null) {
            downloadIconText.setTextColor(NovelAdUtils.getResColor(R.color.NC163));
            Drawable iconBackground = NovelAdUtils.getResDrawable(R.drawable.novel_ad_banner_download_icon_bg);
            downloadIconText.setBackground(iconBackground);
        }

        if (nameText != null) {
            nameText.setTextColor(NovelAdUtils.getResColor(R.color.NC50));
        }

        if (ratingStarView != null) {
            Drawable activeDrawable = NovelAdUtils.getResDrawable(R.drawable.novel_ic_ad_inner_download_star_color);
            Drawable inactiveDrawable = NovelAdUtils.getResDrawable(R.drawable.novel_ic_ad_inner_download_star_gray);
            ratingStarView.r1xziFćr1xziFɣć(activeDrawable);
            ratingStarView.ZZvbyċZZvbyઝċ(inactiveDrawable);
        }

        if (gradeInfoText != null) {
            gradeInfoText.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }

        if (versionText != null) {
            versionText.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }

        if (descText != null) {
            descText.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }

        if (privacyText != null) {
            privacyText.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }

        if (permissionText != null) {
            permissionText.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
    }

    /**
     * Does nothing, so the attributes that readAttributes forwards are ignored unless a subclass
     * overrides this.
     */
    public void initAttributes(AttributeSet attrs) {
    }

    /**
     * Returns 0 here; NovelVideoAdBannerView overrides it to return a real layout.
     */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * The view itself handles these five children, and onClick tells them apart by identity; the
     * download button gets its own handler in bindDownload.
     */
    public void setClickListeners() {
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }
        if (picImage != null) {
            picImage.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }
        if (descText != null) {
            descText.setOnClickListener(this);
        }
        if (closeImage != null) {
            closeImage.setOnClickListener(this);
        }
    }

    /**
     * This must run before the setters and binds, because they skip any field that is still null.
     * It ends by coloring whatever views were found.
     */
    public void findViews() {
        bannerLayout = findViewById(R.id.ad_banner_view_layout);
        backgroundView = findViewById(R.id.v_bg);
        maskView = findViewById(R.id.v_mask);
        picImage = findViewById(R.id.ad_banner_pic);
        nameText = findViewById(R.id.ad_name);
        descText = findViewById(R.id.ad_banner_desc);
        signText = findViewById(R.id.ad_sign);
        downloadButton = findViewById(R.id.novel_btn);
        closeImage = findViewById(R.id.iv_banner_close);
        downloadIconText = findViewById(R.id.novel_ad_banner_download_icon);
        ratingStarView = findViewById(R.id.ad_banner_nrs_grade_star);
        gradeInfoText = findViewById(R.id.ad_banner_tv_grade_info);
        versionText = findViewById(R.id.ad_banner_tv_version);

        privacyText = findViewById(R.id.ad_banner_tv_privacy);
        permissionText = findViewById(R.id.ad_banner_tv_permission);
        applyThemeColors();
    }

    /**
     * Returns false here, and isRegisterEnabled passes this value to the card base.
     */
    public boolean isAdClickable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is compared by reference with the stored fields. A view that matches
        // none of them, or a tap while the listener is null, is ignored.
        if (v == bannerLayout) {
            if (listener != null) {
                listener.onBannerLayoutClick();
            }
        } else if (v == picImage) {
            if (listener != null) {
                listener.onPicClick();
            }
        } else if (v == nameText) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (v == descText) {
            if (listener != null) {
                listener.onDescClick();
            }
        } else if (v == closeImage) {
            // A close tap needs the listener to be a BaseAd; otherwise the cast throws
            // ClassCastException.
            if (listener != null) {
                ((BaseAd) listener).bindViews();
            }
        }
    }

    /**
     * Returns this so calls can be chained, like the other setters.
     */
    public NovelAdBannerView setListener(AdBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The url and flag are stored even when there is no picture view, so refreshTheme can repeat
     * the load later. The flag picks the placeholder's aspect through getPlaceholderRes. A null or
     * empty url leaves only the placeholder background.
     */
    public NovelAdBannerView setImage(String url, boolean night) {
        this.imageUrl = url;
        this.nightMode = night;
        if (!shouldHideBanner() && picImage != null) {
            int resId = getPlaceholderRes(night);
            if (resId != 0) {
                picImage.setBackgroundResource(resId);
            }

            if (!TextUtils.isEmpty(url)) {
                picImage.setImageUrl(url);
            }
        }
        return this;
    }

    public NovelAdBannerView setNameText(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }
        return this;
    }

    public NovelAdBannerView setDescText(String desc) {
        if (descText != null) {
            descText.setText(desc);
        }
        return this;
    }

    /**
     * With a controller, the button is bound to it, toggleDownload is called on it, and then an
     * empty handler is passed to the button. With null, the button is bound to nothing and taps go
     * to listener.onDownloadClick. The parameter hides the field of the same name, and the field
     * is not changed.
     */
    public NovelAdBannerView bindDownload(DownloadController appInfoBinder) {
        if (downloadButton != null) {
            if (appInfoBinder != null) {
                downloadButton.bindController(true, false, appInfoBinder);
                appInfoBinder.toggleDownload();
                downloadButton.VWyxoęVWyxoഖę(new NovelDownloadBtnDefaultView.a0BA9su101a0BA9su9a4u101() {
                });
            } else {
                downloadButton.bindController(false, false, null);
                // The listener field is read when the tap happens, so a setListener call made
                // after bindDownload still takes effect.
                downloadButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDownloadClick();
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * The branch is chosen by whether the binder has content. With app info, the icon is shown,
     * the sign is hidden, the binder fills the text views, and the colors are applied again to the
     * newly bound views. With no binder or no content, privacy, permission and icon are hidden and
     * the sign is shown.
     */
    public void bindAdData(AppInfoBinder appInfoBinder) {
        this.appInfoBinder = appInfoBinder;
        if (appInfoBinder != null && appInfoBinder.hasContent()) {
            if (downloadIconText != null) {
                downloadIconText.setVisibility(VISIBLE);
            }
            if (signText != null) {
                signText.setVisibility(GONE);
            }
            appInfoBinder.bindAppName(nameText);
            appInfoBinder.bindRating(ratingStarView, gradeInfoText);
            appInfoBinder.bindVersion(versionText);
            appInfoBinder.bindDescription(descText);
            appInfoBinder.bindPrivacy(privacyText);
            appInfoBinder.bindPermission(permissionText);
            // Rating views are bound and then hidden, and they stay GONE after this call; the else
            // branch never shows them again.
            if (ratingStarView != null) {
                ratingStarView.setVisibility(GONE);
            }
            if (gradeInfoText != null) {
                gradeInfoText.setVisibility(GONE);
            }
            applyThemeColors();
        } else {
            if (privacyText != null) {
                privacyText.setVisibility(GONE);
            }
            if (permissionText != null) {
                permissionText.setVisibility(GONE);
            }
            if (downloadIconText != null) {
                downloadIconText.setVisibility(GONE);
            }
            if (signText != null) {
                signText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * loadContent calls this. It applies the resource colors, then sets fixed ARGB text colors
     * chosen by isNightModeEnabled. It fills the background with the reader theme color and
     * reloads the picture from the saved url and flag.
     */
    public void refreshTheme() {
        boolean night = isNightModeEnabled();
        applyThemeColors();
        // The same color goes to both backgroundView and bannerLayout.
        int backgroundColor = com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils.getReaderThemeColor(AppHelper.getAppContext());
        if (downloadIconText != null) {
            downloadIconText.setTextColor(night ? 0xFF666666 : 0xDAFFFFFF);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setBackgroundColor(backgroundColor);
        }
        if (maskView != null) {
            maskView.setBackgroundColor(night ? 0x0DFFFFFF : 0x0D000000);
        }
        // When bannerLayout exists it carries the color and backgroundView is hidden;
        // backgroundView stays visible only when bannerLayout is missing.
        if (bannerLayout != null) {
            bannerLayout.setBackgroundColor(backgroundColor);
            if (backgroundView != null) {
                backgroundView.setVisibility(INVISIBLE);
            }
        }
        // This uses the values saved by setImage. Before any setImage call, imageUrl is null and
        // the flag is false, so only the 3:2 placeholder is set and no url is loaded.
        if (!shouldHideBanner() && picImage != null) {
            int resId = getPlaceholderRes(nightMode);
            if (resId != 0) {
                picImage.setBackgroundResource(resId);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                picImage.setImageUrl(imageUrl);
            }
        }
        if (nameText != null) {
            nameText.setTextColor(night ? 0xFF666666 : 0xFF000000);
        }
        if (descText != null) {
            descText.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (versionText != null) {
            versionText.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (privacyText != null) {
            privacyText.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (permissionText != null) {
            permissionText.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (signText != null) {
            signText.setTextColor(night ? 0xFF444444 : 0x66000000);
        }
        if (closeImage != null) {
            closeImage.setImageResource(night ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close);
        }
    }

    /**
     * Written by setImage and read again by refreshTheme. nightMode holds setImage's flag, which
     * picks the placeholder's aspect, not the current theme.
     */
    public String imageUrl;
    public boolean nightMode;

    // The flag picks the 16:9 or the 3:2 placeholder; the current theme picks its night or day variant.
    public int getPlaceholderRes(boolean night) {
        boolean isNight = isNightModeEnabled();
        // Example: a true flag with the night theme off returns the 16:9 day placeholder.
        return night ? (isNight ? R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_day) : (isNight ? R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_day);
    }

    /**
     * Makes the same registration as onAttachedToWindow, a new BannerEventListener put through
     * NovelUtils.putWithSink under NovelPlaceholder.class, without first unregistering.
     */
    public void onAdRebind() {
        NovelUtils.putWithSink(this, NovelPlaceholder.class, new BannerEventListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Drops a subscription left from an earlier attach; failure here is only logged so the
            // event listener below still gets registered.
            CacheFactory.getInstance().unregister(this);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        NovelUtils.putWithSink(this, NovelPlaceholder.class, new BannerEventListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration made in onAttachedToWindow; unlike there, an exception thrown
        // here is not caught.
        CacheFactory.getInstance().unregister(this);
    }

    /**
     * onClick and the download button's fallback handler fire the tap callbacks.
     */
    public interface AdBannerListener {

        void onBannerLayoutClick();

        void onPicClick();

        void onNameClick();

        void onDescClick();

        void onDownloadClick();

        void onAdDismiss();

        void onAdShown();
    }

    /**
     * inflateRoot is passed to BaseCardLayout unchanged.
     */
    public NovelAdBannerView(Context context, AttributeSet attrs, boolean inflateRoot) {
        super(context, attrs, inflateRoot);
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
        // refreshTheme is all the work done here.
        refreshTheme();
    }

    @Override
    public void initListeners() {
        setClickListeners();
    }

    @Override
    public boolean isRegisterEnabled() {
        return isAdClickable();
    }
}
