package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

/**
 * What the reader's bottom notice shows: its two icon images, the day and night values for its
 * text (the reward widget passes its day and night colors there) and the link a tap opens.
 */
public class BottomWidgetData {
    public final String iconUrl;
    public final String imgUrl;
    public final String title;
    public final String icon;
    public final String jumpUrl;

    public BottomWidgetData(String iconUrl, String imgUrl, String title, String icon, String jumpUrl) {
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.title = title;
        this.icon = icon;
        this.jumpUrl = jumpUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
