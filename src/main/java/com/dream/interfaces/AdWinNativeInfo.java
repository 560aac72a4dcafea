/*
 * Read-only view of one native ad for rendering, plus two reporting hooks: the caller pulls text,
 * image URLs, bitmaps and views to build its layout, then calls onADExposure when the ad is shown
 * and onADClicked when it is clicked.
 */
package com.dream.interfaces;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface AdWinNativeInfo {
    /**
     * get 应用类型 app 或者h5
     */
    String getAdType();

    /**
     * 创意表现形式
     */
    String getAdForm();

    /**
     * 广告物料
     */
    String getAdMaterial();

    /**
     * 广告来源
     */
    String getDomain();

    /**
     * 获取icon
     */
    String getAdIconUrl();

    /**
     * 获取广告logo
     */
    Bitmap getAdLogo();

    /**
     * 获取广告logo的View
     */
    View getAdLogoView();

    /**
     * 获取点击按键的文字 文案按钮 如立即下载，立即打开
     */
    String getCallToActionTexty();

    /**
     * 获取描述
     */
    String getDescriptionText();

    /**
     * 获取title
     */
    String getTitle();

    /**
     * 获取icon
     */
    String getIconImageUrl();

    /**
     * 只有单图类型时才用到
     */
    String getMainImageUrl();

    /**
     * 图片集合类型，部分广告可能没有
     */
    List<String> getImageUrlList();

    /**
     * 获取广告品牌
     */
    String getAdvertiserName();

    /**
     * The rating comes back as a String, so callers parse it before any numeric use.
     */
    String getStartRating();

    /**
     * Image sizes are Strings too and must be parsed before any layout math.
     */
    String getMainImageWidth();

    String getMainImageHeight();

    /**
     * 判断广告的交互样式，比如点击下载样式、浏览器打开样式
     */
    String getNativeAdInteractionType();

    String getNativeType();

    /**
     * 警示词
     */
    String getWarning();

    /**
     * 获取广告展示的view
     */
    View getAdMediaView();

    /**
     * 获取广告icon的View
     */
    View getAdIconView();


    /**
     * 上报广告。如果存在
     */
    void onADExposure();

    /**
     * 点击上报如果存在的话
     */
    void onADClicked();

    /**
     * 获取视频长度
     */
    double getVideoDuration();

    /**
     * Duration is a double, but video width and height come back as text.
     */
    String getVideoWidth();

    String getVideoHeight();


}
