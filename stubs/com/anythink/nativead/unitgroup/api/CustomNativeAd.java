// Stand-in for CustomNativeAd of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.widget.ImageView;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.a;
import java.util.List;

/** A native ad built by a custom adapter, with the material it shows. */
public abstract class CustomNativeAd extends a implements IATThirdPartyMaterial {
    protected String mAdSourceType;
    private String title;
    private String descriptionText;
    private String iconImageUrl;
    private String callToActionText;
    private String mainImageUrl;
    private int mainImageWidth;
    private int mainImageHeight;
    private List<String> imageUrlList;
    private String adFrom;
    private ImageView adLogoView;
    private ATAdAppInfo adAppInfo;
    private int interactionType;

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }

    public void destroy() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    @Override
    public String getDescriptionText() {
        return descriptionText;
    }

    public void setIconImageUrl(String url) {
        this.iconImageUrl = url;
    }

    @Override
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setCallToActionText(String text) {
        this.callToActionText = text;
    }

    @Override
    public String getCallToActionText() {
        return callToActionText;
    }

    public void setMainImageUrl(String url) {
        this.mainImageUrl = url;
    }

    public void setMainImageWidth(int width) {
        this.mainImageWidth = width;
    }

    public void setMainImageHeight(int height) {
        this.mainImageHeight = height;
    }

    public void setImageUrlList(List<String> urls) {
        this.imageUrlList = urls;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setAdLogoView(ImageView view) {
        this.adLogoView = view;
    }

    public void setAdAppInfo(ATAdAppInfo info) {
        this.adAppInfo = info;
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public void setNativeInteractionType(int type) {
        this.interactionType = type;
    }

    @Override
    public int getNativeAdInteractionType() {
        return interactionType;
    }
}
