/*
 * Plain data holder of five public strings: day and night images and title color values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class BannerStyle {
    public String dayImage;
    public String nightImage;
    public String titleColor;
    public String titleNightColor;
    public String titleDayColor;
}
