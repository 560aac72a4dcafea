package com.hz.ad.sdk.type;

/**
 * Lists the ad formats, each with a numeric code returned by indexOf and a Chinese label; codes
 * jump from 7 to 11.
 */
public enum HZAdType {
    UNKNOW(0, "未知"),
    REWARD_VIDEO(1, "激励视频"),
    FULL_VIDEO(2, "全屏视频"),
    SPLASH(3, "开屏"),
    BANNER(4, "横幅"),
    INTERSTITIAL(5, "插屏"),
    FEED(6, "信息流"),
    DRAW(7, "draw视频"),
    NOVEL(11, "小说");
    int index;
    String desc;

    HZAdType(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    public int indexOf() {
        return index;
    }
}
