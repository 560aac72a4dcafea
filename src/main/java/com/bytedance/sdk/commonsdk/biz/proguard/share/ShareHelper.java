/*
 * Static helpers that turn the app's own share models into Umeng share media objects and send them
 * through a ShareAction. Each public share method builds the media with a private builder, sets
 * the target platform and the UMShareListener, and calls share() directly. shareWithBoard instead
 * lists a set of platforms and opens the bottom share board. The builders reject a null model with
 * IllegalArgumentException, so such failures surface in the caller before share() runs, while the
 * outcome of a real share comes back through the listener. The class keeps no state between calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.ImageMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.ImageTextMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.MusicMediaBase;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.QqMiniMediaBase;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.TextMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.VideoMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.WebMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.sharemodel.WxMinMedia;
import com.hz.lib.xutil.tip.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareHelper {

    /**
     * Shares plain text taken from the model's text field. Unlike shareRawText, it rejects a null
     * model up front with IllegalArgumentException.
     */
    public static void shareText(Activity activity, SHARE_MEDIA share_media, TextMedia textMedia, UMShareListener uMShareListener) {
        if (textMedia == null) {
            throw new IllegalArgumentException("TextMedia is null");
        }
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(textMedia.text)
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Passes the string straight to withText with no check, so a null or empty str reaches the
     * share library unchanged.
     */
    public static void shareRawText(Activity activity, SHARE_MEDIA share_media, String str, UMShareListener uMShareListener) {
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(str)
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * The ShareAction is created first, but buildMusic runs as the argument to withMedia, so a
     * null model throws before share() is ever called.
     */
    public static void shareMusic(
            Activity activity,
            SHARE_MEDIA share_media,
            MusicMediaBase musicMediaBase,
            UMShareListener uMShareListener
    ) {
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(buildMusic(activity, musicMediaBase))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Copies url, title, description and target URL onto a UMusic and wraps the thumb string as a
     * UMImage tied to the given context.
     */
    private static UMusic buildMusic(Context context, MusicMediaBase musicMediaBase) {
        if (musicMediaBase == null) {
            throw new IllegalArgumentException("MusicMedia is null");
        }
        UMusic uMusic = new UMusic(musicMediaBase.url);
        uMusic.setTitle(musicMediaBase.title);
        uMusic.setThumb(new UMImage(context, musicMediaBase.thumb));
        uMusic.setDescription(musicMediaBase.description);
        uMusic.setmTargetUrl(musicMediaBase.targetUrl);
        return uMusic;
    }

    /**
     * Opens the share board at the bottom with the given platforms, sharing a fixed web page.
     */
    public static void shareWithBoard(Activity activity, SHARE_MEDIA[] share_arr, UMShareListener shareListener) {
        ShareAction shareAction = new ShareAction(activity);
        ShareBoardConfig config = new ShareBoardConfig();
        // Only the board's position is changed; every other setting keeps what the
        // ShareBoardConfig constructor gives it.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

        WebMedia webMedia = new WebMedia();
        webMedia.url = "https://image.baidu.com/";
        webMedia.title = "百度图片";
        webMedia.description = "asfasf a";
        webMedia.thumb = "https://image.baidu.com/search/albumsdetail?tn=albumsdetail&word=%E6%B8%90%E5%8F%98%E9%A3%8E%E6%A0%BC%E6%8F%92%E7%94%BB&fr=albumslist&album_tab=%E8%AE%BE%E8%AE%A1%E7%B4%A0%E6%9D%90&album_id=409&rn=30";
        // setDisplayList limits the board to the platforms in share_arr. open(config) shows the
        // board instead of sharing at once, and the same listener is attached to whichever
        // platform is picked.
        shareAction.setDisplayList(share_arr).withMedia(buildWeb(activity, webMedia)).setCallback(shareListener).open(config);
    }

    public static void shareWeb(Activity activity, SHARE_MEDIA share_media, WebMedia webMedia, UMShareListener uMShareListener) {
        // A null or empty url ends the call here with a toast. buildWeb is never reached, so no
        // exception is thrown and the listener is never called.
        if (TextUtils.isEmpty(webMedia.url)) {
            ToastUtils.toast("分享信息有误，请稍后重试");
            return;
        }

        new ShareAction(activity).setPlatform(share_media)
                .withMedia(buildWeb(activity, webMedia))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Unlike buildMusic, no target URL is set; the URL given to the UMWeb constructor is the page
     * that is shared.
     */
    private static UMWeb buildWeb(Context context, WebMedia webMedia) {
        if (webMedia == null) {
            throw new IllegalArgumentException("WebMedia is null");
        }

        UMWeb uMWeb = new UMWeb(webMedia.url);
        uMWeb.setTitle(webMedia.title);
        uMWeb.setThumb(new UMImage(context, webMedia.thumb));
        uMWeb.setDescription(webMedia.description);
        return uMWeb;
    }

    /**
     * ImageTextMedia is passed to buildImage as an ImageMedia, so its image follows the same
     * source order as shareImage, with the text attached alongside it in one share.
     */
    public static void shareImageText(Activity activity, SHARE_MEDIA share_media, ImageTextMedia imageTextMedia, UMShareListener uMShareListener) {
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(imageTextMedia.getText())
                .withMedia(buildImage(activity, imageTextMedia))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Picks exactly one image source by priority: local path, then resource id, then url, then
     * bitmap.
     */
    private static UMImage buildImage(Context context, ImageMedia imageMedia) {
        if (imageMedia == null) {
            throw new IllegalArgumentException("ImageMedia is null");
        }

        // Example: with an empty path, resId 0 and a url set, the first two tests fail and the url
        // branch builds the image, even if a bitmap is also present.
        if (!TextUtils.isEmpty(imageMedia.getPath())) {
            return new UMImage(context, imageMedia.getPath());
        } else if (imageMedia.getResId() != 0) {
            return new UMImage(context, imageMedia.getResId());
        } else if (imageMedia.getUrl() != null) {
            return new UMImage(context, imageMedia.getUrl());
        } else if (imageMedia.getBitmap() != null && !imageMedia.getBitmap().isRecycled()) {
            return new UMImage(context, imageMedia.getBitmap());
        }
        // Reached only when every source test fails, so a model with nothing usable fails here
        // instead of sending an empty image.
        throw new IllegalArgumentException("ImageMedia data is invalid");
    }

    /**
     * Same as shareImageText without the text; a null model throws from buildImage before share()
     * runs.
     */
    public static void shareImage(Activity activity, SHARE_MEDIA share_media, ImageMedia imageMedia, UMShareListener uMShareListener) {
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(buildImage(activity, imageMedia))
                .setCallback(uMShareListener)
                .share();
    }


    /**
     * Sends a mini program card to the given platform; the card's fields all come from buildWxMin.
     */
    public static void shareWxMin(Activity activity, SHARE_MEDIA share_media, WxMinMedia wxMinMedia, UMShareListener uMShareListener) {
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(buildWxMin(activity, wxMinMedia))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Besides the common url, thumb, title and description, this also copies the mini program path
     * and userName onto the UMMin.
     */
    private static UMMin buildWxMin(Context context, WxMinMedia wxMinMedia) {
        if (wxMinMedia == null) {
            throw new IllegalArgumentException("WxMinMedia is null");
        }

        UMMin uMMin = new UMMin(wxMinMedia.url);
        uMMin.setThumb(new UMImage(context, wxMinMedia.thumb));
        uMMin.setTitle(wxMinMedia.title);
        uMMin.setDescription(wxMinMedia.description);
        uMMin.setPath(wxMinMedia.path);
        uMMin.setUserName(wxMinMedia.userName);
        return uMMin;
    }

    /**
     * A null model throws inside buildVideo, after the ShareAction is created but before share()
     * is called.
     */
    public static void shareVideo(Activity activity, SHARE_MEDIA share_media, VideoMedia videoMedia, UMShareListener uMShareListener) {
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(buildVideo(activity, videoMedia))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Builds a UMVideo from url, title, thumb and description only; no other video fields are set.
     */
    private static UMVideo buildVideo(Context context, VideoMedia videoMedia) {
        if (videoMedia == null) {
            throw new IllegalArgumentException("VideoMedia is null");
        }

        UMVideo uMVideo = new UMVideo(videoMedia.url);
        uMVideo.setTitle(videoMedia.title);
        uMVideo.setThumb(new UMImage(context, videoMedia.thumb));
        uMVideo.setDescription(videoMedia.description);
        return uMVideo;
    }

    /**
     * Same flow as shareWxMin, but the media comes from buildQqMini.
     */
    public static void shareQqMini(Activity activity, SHARE_MEDIA share_media, QqMiniMediaBase qqMiniMediaBase, UMShareListener uMShareListener) {
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(buildQqMini(activity, qqMiniMediaBase))
                .setCallback(uMShareListener)
                .share();
    }

    /**
     * Mirrors buildWxMin, but sets miniAppId where the other sets userName.
     */
    private static UMQQMini buildQqMini(Context context, QqMiniMediaBase qqMiniMediaBase) {
        if (qqMiniMediaBase == null) {
            throw new IllegalArgumentException("QQMiniMedia is null");
        }
        UMQQMini uMQQMini = new UMQQMini(qqMiniMediaBase.url);
        uMQQMini.setThumb(new UMImage(context, qqMiniMediaBase.thumb));
        uMQQMini.setTitle(qqMiniMediaBase.title);
        uMQQMini.setDescription(qqMiniMediaBase.description);
        uMQQMini.setMiniAppId(qqMiniMediaBase.miniAppId);
        uMQQMini.setPath(qqMiniMediaBase.path);
        return uMQQMini;
    }
}
