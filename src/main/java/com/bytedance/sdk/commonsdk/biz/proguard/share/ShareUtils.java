/*
 * Wraps the Umeng social SDK so callers can share text, images or web links, open a share board,
 * copy a link, and run authorization, unbinding and user-info lookups. Callers pass either a
 * SHARE_MEDIA constant or an int media type. The int is mapped by comparing it against the codes
 * held in ContentConfig.mBaseFinalBean, so that configuration must be loaded before any ByType or
 * authorization method runs. Share outcomes go to an HZShareListener. Authorization outcomes go to
 * a ShareCallback that receives the caller's own platformType and an action code: 0 for
 * authorization, 1 for unbinding and 2 for user info. The last three methods pass the activity's
 * result, saved state and release through to UMShareAPI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.display.DrawableUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareCallback;
import com.hz.wzsdk.core.share.HZShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static and keep no fields. Every call reads the configured media codes afresh,
 * so a change to ContentConfig takes effect on the next call.
 */
public class ShareUtils {
    //额外标记的类型转为友盟平台
    private static SHARE_MEDIA toShareMedia(int shareMediaType) {
        // The checks run in the order wechat, circle, qq, qzone, and the first equal code wins.
        // For example, if the wechat and qq codes were both configured as 1, input 1 yields WEIXIN
        // and QQ can never be reached.
        if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            return SHARE_MEDIA.WEIXIN;
        }
        if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()) {
            return SHARE_MEDIA.QQ;
        }
        if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()) {
            return SHARE_MEDIA.QZONE;
        }
        // Any code that matches none of the four yields null, and the ByType share methods pass
        // that null straight on as the platform.
        return null;
    }

    //友盟平台转为额外标记的类型
    private static int toShareMediaType(SHARE_MEDIA shareMedia) {
        // This is the reverse of toShareMedia, covering the same four platforms and reading the
        // same configured codes.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat();
        }
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle();
        }
        if (shareMedia == SHARE_MEDIA.QQ) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq();
        }
        if (shareMedia == SHARE_MEDIA.QZONE) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone();
        }
        // Any other SHARE_MEDIA value, including null, gives 0.
        return 0;
    }

    //授权相关操作只支持微信,其余平台返回null
    private static SHARE_MEDIA resolveShareMedia(int platformType) {
        // Only the configured wechat code gets through. For example, the qq code returns null here
        // even though toShareMedia maps it to QQ, so every authorization, user-info, install and
        // unbind method treats qq as unsupported.
        if (platformType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            return toShareMedia(platformType);
        }
        return null;
    }

    //解绑第三方登录
    public static void deleteOauth(final Activity activity, final int platformType, final ShareCallback callback) {
        SHARE_MEDIA shareMedia = resolveShareMedia(platformType);

        // A null activity or any non-wechat type is rejected before the SDK is touched. The error
        // text checks activity first, so when both are missing the message names the activity.
        if (activity == null || shareMedia == null) {
            LogUtil.error3("[Share] deleteOauth, platform not support, platformType: " + platformType);

            if (null != callback) {
                // Action code 1 tags every ShareCallback call made by this method, including this
                // early rejection.
                callback.onError(platformType, 1, new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }

            return;
        }

        // The SDK instance is obtained from the application context, while the activity itself is
        // passed in to drive the unbind flow.
        UMShareAPI.get(activity.getApplicationContext()).deleteOauth(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtil.debug5("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + platform);

                if (null != callback) {
                    //start回调
                    callback.onStart(platformType, 1);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.debug5("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                if (null != callback) {
                    // The SDK's result map reaches the callback as is, without the logging step
                    // that getPlatformInfo applies.
                    callback.onSuccess(platformType, 1, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.error2("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + platform + ", ACTION: " + action, t);

                if (null != callback) {
                    callback.onError(platformType, 1, t);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtil.debug5("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                if (null != callback) {
                    callback.onCancel(platformType, 1);
                }
            }
        });
    }

    //第三方平台用户信息转为 json 后输出日志(只输出字段名)
    private static void saveLocalUserInfo(int platformType, Map<String, String> data) {
        try {
            // Only wechat data is logged. Other types, a null map and an empty map are all skipped
            // silently.
            if (platformType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
                if (null != data && data.size() > 0) {
                    JSONObject jsonObject = new JSONObject(data);
                    // names() returns only the map's keys, so no field values from the platform
                    // reach the log.
                    LogUtil.debug5("save local user info: " + jsonObject.names());
                }
            }
        } catch (Throwable t) {
            // Any failure is caught here, which lets getPlatformInfo go on to deliver onSuccess
            // afterwards.
            LogUtil.error2("save local user info fail", t);
        }
    }

    //文字分享
    public static void shareText(final Activity activity, final SHARE_MEDIA shareMedia, String shareBody, final HZShareListener shareListener) {
        // An exception thrown while building or starting the share goes to the same listener
        // onError as SDK-reported errors, so callers deal with a single error path.
        try {
            // Each SDK callback is logged and then forwarded to the matching listener method. A
            // null listener only suppresses the forwarding, not the share itself.
            new ShareAction(activity).withText(shareBody).setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareText, share onStart(): " + platform);

                    if (null != shareListener) {
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareText, share onResult(): " + platform);

                    if (null != shareListener) {
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    LogUtil.error2("[Share] shareText, share onError(): " + platform, t);

                    if (null != shareListener) {
                        // Only the throwable's message is passed on, and it is null when the
                        // throwable carries none.
                        shareListener.onError(t.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareText, share onCancel(): " + platform);

                    if (null != shareListener) {
                        shareListener.onCancel();
                    }
                }

            }).share();
        } catch (Throwable t) {
            LogUtil.error2("[Share] shareText, share fail", t);

            if (null != shareListener) {
                shareListener.onError(t.getMessage());
            }
        }
    }

    //根据额外标记的类型判断
    public static void shareTextByType(Activity activity, int shareMediaType, String shareBody, HZShareListener shareListener) {
        // A type that matches no configured code becomes a null platform, which shareText receives
        // unchanged.
        shareText(activity, toShareMedia(shareMediaType), shareBody, shareListener);
    }

    //图片分享,通过网络链接
    private static void shareImageNet(Activity activity, final SHARE_MEDIA shareMedia, String imageUrl, String thumbUrl, final HZShareListener shareListener) {
        try {
            // Both the full image and its thumbnail are built from URLs. Unlike shareWebUrl, there
            // is no fallback when thumbUrl is empty.
            UMImage shareImage = new UMImage(activity, imageUrl);
            shareImage.setThumb(new UMImage(activity, thumbUrl));

            // The callback handling is the same as in shareText: log, then forward to the listener
            // when one is present.
            new ShareAction(activity).withMedia(shareImage).setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareImageNet, share onStart(): " + platform);

                    if (null != shareListener) {
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareImageNet, share onResult(): " + platform);

                    if (null != shareListener) {
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable error) {
                    LogUtil.error2("[Share] shareImageNet, share onError(): " + platform, error);

                    if (null != shareListener) {
                        shareListener.onError(error.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    LogUtil.debug5("[Share] shareImageNet, share onCancel(): " + platform);

                    if (null != shareListener) {
                        shareListener.onCancel();
                    }
                }

            }).share();
        } catch (Throwable t) {
            // Exceptions from building either UMImage land here as well, ahead of the share call.
            LogUtil.error2("[Share] shareImageNet, share fail", t);

            if (null != shareListener) {
                shareListener.onError(t.getMessage());
            }
        }
    }

    //根据额外标记的类型判断
    public static void shareImageNetByType(Activity activity, int shareMediaType, String imageUrl, String thumbUrl, final HZShareListener shareListener) {
        // An unconfigured type reaches shareImageNet as a null platform.
        shareImageNet(activity, toShareMedia(shareMediaType), imageUrl, thumbUrl, shareListener);
    }

    //分享web链接
    public static void shareWebUrl(Activity activity, final SHARE_MEDIA shareMedia, String webUrl, String thumbImgUrl, String webTitle,
                                   String webDes, final HZShareListener shareListener) {
        try {
            // Title and description are set as given, so a null value reaches the UMWeb unchanged.
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(webTitle);
            web.setDescription(webDes);

            // A null or empty thumbnail URL falls back to the app icon converted to a bitmap, so
            // the link card always carries a thumbnail.
            if (!TextUtils.isEmpty(thumbImgUrl)) {
                web.setThumb(new UMImage(activity, thumbImgUrl));
            } else {
                web.setThumb(new UMImage(activity, DrawableUtils.toBitmap(AppUtils.getAppIcon())));
            }

            // The callbacks follow the same log-then-forward pattern as the other share methods.
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            LogUtil.debug5("[Share] shareWebUrl, share onStart(): " + platform);

                            if (null != shareListener) {
                                shareListener.onStart();
                            }
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            LogUtil.debug5("[Share] shareWebUrl, share onResult(): " + platform);

                            if (null != shareListener) {
                                shareListener.onResult();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            LogUtil.error2("[Share] shareWebUrl, share onError(): " + platform, t);

                            if (null != shareListener) {
                                shareListener.onError(t.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            LogUtil.debug5("[Share] shareWebUrl, share onCancel(): " + platform);

                            if (null != shareListener) {
                                shareListener.onCancel();
                            }
                        }

                    }).share();
        } catch (Throwable t) {
            // A failure in the icon conversion or in building the UMWeb is reported here, through
            // the listener's onError.
            LogUtil.error2("[Share] shareWebUrl, share fail", t);

            if (null != shareListener) {
                shareListener.onError(t.getMessage());
            }
        }
    }

    //根据额外标记的类型判断
    public static void shareWebUrlByType(Activity activity, int shareMediaType, String webUrl, String thumbImgUrl, String webTitle,
                                         String webDes, HZShareListener shareListener) {
        // An unconfigured type reaches shareWebUrl as a null platform. The share board path calls
        // shareWebUrl directly with the platform the board reports.
        shareWebUrl(activity, toShareMedia(shareMediaType), webUrl, thumbImgUrl, webTitle, webDes, shareListener);
    }

    //将内容复制到粘贴板
    static void copyWebUrl(Activity activity, String webTitle, String webUrl, HZShareListener shareListener) {
        try {
            // onStart fires before the clipboard is touched, so a failure afterwards gives the
            // listener onStart followed by onError.
            if (null != shareListener) {
                shareListener.onStart();
            }

            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            // The clip text is the title, a space, then the URL. For example, title "Hi" and URL
            // "u" become "Hi u". A null title becomes the text "null".
            ClipData cd = ClipData.newPlainText("text", webTitle + " " + webUrl);
            cmb.setPrimaryClip(cd);

            if (null != shareListener) {
                shareListener.onResult();
                // The confirmation toast is shown only when a listener was given, and only after
                // onResult has run.
                ToastUtils.toast("链接已复制，赶紧去分享吧！", Toast.LENGTH_SHORT);
            }
        } catch (Throwable t) {
            // Unlike the share methods, this catch does no logging and only forwards the message.
            if (null != shareListener) {
                shareListener.onError(t.getMessage());
            }
        }
    }

    /**
     * Returns true only for the wechat type with a non-null activity. Every other type returns
     * false without asking the SDK.
     */
    public static boolean isInstalled(Activity activity, int platformType) {
        SHARE_MEDIA shareMedia = resolveShareMedia(platformType);

        if (activity == null || shareMedia == null) {
            LogUtil.error3("[Share] isInstalled, platform not support, platformType: " + platformType);

            return false;
        }

        return UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, shareMedia);
    }

    //-----------------------分享内置自定义面板-------------------------------
    //分享内置自定义面板 - 创建
    private static ShareAction createShareAction(final Activity activity) {
        // The board lists the four platforms and adds one custom button whose label and keyword
        // are both "复制内容". showShareBoard identifies that button by comparing mShowWord against
        // the same literal, so the two strings must stay identical.
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .addButton("复制内容", "复制内容", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
    }

    //分享内置自定义面板 - 打开
    public static void showShareBoard(final Activity activity, final String shareTitle, final String shareDes, final String weburl, final String imgUrl, final HZShareListener shareListener) {
        // ha is built on the calling thread but is configured and opened inside the UI-thread task
        // below.
        ShareAction ha = createShareAction(activity);

        if (ha == null) {
            if (null != shareListener) {
                shareListener.onError("share action is null!!!");
            }

            return;
        }

        // The click handler is attached before open(), which is why both steps sit in the same
        // task.
        AppExecutors.getInstance().runOnUiThread(new Task(new Object[0]) {
            @Override
            public void work(Object... taskNames) {
                ha.setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        // The copy button passes shareDes, not shareTitle, as the title part of
                        // the clipboard text.
                        if (snsPlatform.mShowWord.equals("复制内容")) {
                            copyWebUrl(activity, shareDes, weburl, shareListener);
                        } else {
                            // Any other button shares the web link to the platform that the board
                            // reports, with the same empty-thumbnail fallback as a direct
                            // shareWebUrl call.
                            shareWebUrl(activity, platform, weburl, imgUrl, shareTitle, shareDes, shareListener);
                        }
                    }
                });

                ShareBoardConfig config = new ShareBoardConfig();
                // Only the circular item background is customised; every other board setting stays
                // at the SDK's default.
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

                ha.open(config);
            }
        });
    }

    //获取第三方平台用户信息
    public static void getPlatformInfo(Activity activity, final int platformType, final ShareCallback callback) {
        // Like the other authorization methods, only the wechat type is accepted here.
        SHARE_MEDIA shareMedia = resolveShareMedia(platformType);

        if (activity == null || shareMedia == null) {
            if (null != callback) {
                // Action code 2 tags every ShareCallback call made by this method.
                callback.onError(platformType, 2, new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }

            LogUtil.error3("[Share] getPlatformInfo, platform not support, platformType: " + platformType);
            return;
        }

        UMShareAPI.get(activity.getApplicationContext()).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                LogUtil.debug5("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + platform);

                if (null != callback) {
                    //start回调
                    callback.onStart(platformType, 2);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.debug5("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                // User info is logged before the caller's callback runs, and any exception from
                // that logging is absorbed inside saveLocalUserInfo.
                saveLocalUserInfo(platformType, data);

                if (null != callback) {
                    // The same map that was logged is then handed to the caller.
                    callback.onSuccess(platformType, 2, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.error2("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + platform + ", ACTION: " + action, t);

                if (null != callback) {
                    callback.onError(platformType, 2, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtil.debug5("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                if (null != callback) {
                    callback.onCancel(platformType, 2);
                }
            }
        });
    }

    //开始授权
    public static void doOauthVerify(final Activity activity, final int platformType, final ShareCallback callback) {
        // The local variable is named platform here, and the listener parameters below shadow it.
        SHARE_MEDIA platform = resolveShareMedia(platformType);

        if (activity == null || platform == null) {
            LogUtil.error3("[Share] doOauthVerify, platform not support, platformType: " + platformType);

            if (null != callback) {
                // Action code 0 tags every ShareCallback call made by this method.
                callback.onError(platformType, 0, new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }

            return;
        }

        // Inside the listener, platform refers to the SDK's parameter, but the callback still
        // receives the caller's original platformType.
        UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                LogUtil.debug5("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + platform);

                if (null != callback) {
                    //start回调
                    callback.onStart(platformType, 0);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.debug5("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                if (null != callback) {
                    // The result map is passed through without any logging of user info.
                    callback.onSuccess(platformType, 0, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.error2("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + platform + ", ACTION: " + action, t);

                if (null != callback) {
                    callback.onError(platformType, 0, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtil.debug5("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + platform + ", ACTION: " + action);

                if (null != callback) {
                    callback.onCancel(platformType, 0);
                }
            }
        });
    }


    //是否已经授权,true已经授权
    public static boolean isAuthorize(Activity activity, int platformType) {
        // Follows the same rule as isInstalled: only the wechat type with a non-null activity is
        // sent to the SDK, and anything else returns false.
        SHARE_MEDIA shareMedia = resolveShareMedia(platformType);

        if (activity == null || shareMedia == null) {
            LogUtil.error3("[Share] isAuthorize, platform not support, platformType: " + platformType);

            return false;
        }

        return UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, shareMedia);
    }

    //释放分享SDK实例
    public static void release(Activity activity) {
        // Uses the activity itself rather than its application context, unlike the authorization
        // methods. A null activity is not guarded here.
        UMShareAPI.get(activity).release();
    }

    //保存生命周期状态
    public static void saveInstanceState(Activity activity, Bundle outState) {
        // The Bundle is passed to the SDK unchanged.
        UMShareAPI.get(activity).onSaveInstanceState(outState);
    }

    //回调
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are passed through without being inspected here.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
