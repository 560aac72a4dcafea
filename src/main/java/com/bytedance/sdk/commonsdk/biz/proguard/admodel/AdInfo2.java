package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

import java.util.List;

/**
 * A server ("afd") banner ad. adKey picks its layout (small or big image, video, each with or
 * without download). The fields keep the names the banner loader reads; the banner's listener
 * (NovelDetailAd) takes them in this order: vid is the download title, pageUrl the download
 * hint, ext and fallbackUrl the image and text lists, downloadUrl the ad style and packageName
 * the extra data.
 */
public class AdInfo2 extends AdModel {

    /** The video of a video banner. */
    public static class VideoInfo {
        public String posterImage;
        /** The command that opens the video's landing page. */
        public String videoCmd;
    }

    public String adKey;
    public AdBindInfo bindInfo;
    public String adExtra;
    public String bannerTitle;
    public String vid;
    public String posterImage;
    public VideoInfo videoInfo;
    public String appName;
    public String extInfo;
    public String pageUrl;
    public List<String> ext;
    public List<String> fallbackUrl;
    public int downloadUrl;
    public String packageName;
}
