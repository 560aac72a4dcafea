/*
 * Drives sharing for the SDK through a single enum instance. The app-level share overloads check
 * the invite blacklist, then fetch a share config from the server on the IO executor. On success
 * they pass it to the config overload, which records the activity and listener, reports a share
 * statistic and opens the invite-friends screen. Clipboard and image sharing set the share type
 * instead. Lifecycle callbacks registered at construction close the loop: a pause of the tracked
 * activity counts as the share starting, and its next resume reports cancel or result according to
 * how long the user was away, then clears the shared state.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享管理
 */

public enum ShareManager {

    INSTANCE;

    /**
     * Holds the tracked activity weakly, so this reference does not keep it alive. The lifecycle
     * hooks ignore every event while this is null or its activity has been collected.
     */
    private WeakReference<Activity> mCurActivity;
    private HZShareListener mShareListener;
    /**
     * Time of the tracked activity's last pause; 0 means no pause has been recorded since the last
     * resume was handled.
     */
    private long mShareStartTime;

    /**
     * Starts at 0 and is set only by clipboard and image sharing. The config-driven share path
     * leaves whatever value the previous call set, and onResumed reports an outcome only when this
     * equals the configured url, wechat or wechat-circle type.
     */
    private int shareType = 0;

    ShareManager() {
        // An enum constant is constructed once, on first use, so the lifecycle callbacks are
        // registered only once.
        this.init();
    }

    public void setClipboardData(Activity activity, String des, String url) {
        // Every Throwable in this method is swallowed, so a failure such as a missing media-type
        // config shows no toast and writes no log.
        try {
            // An activity that is already tracked is kept rather than replaced by this one.
            if (mCurActivity == null) {
                mCurActivity = new WeakReference<>(activity);
            }

            shareType = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url();

            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String text;
            // With des "Join us" and url "u" the clip is "Join us u"; an empty or null des copies
            // the url alone.
            if (!TextUtils.isEmpty(des))
                text = des + " " + url;
            else
                text = url;
            ClipData myClip;
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
            ToastUtils.toast("内容已复制，赶紧去分享吧！", 0);
        } catch (Throwable ignore) {
        }
    }


    public void share(Activity activity, HZShareListener listener) {
        share(activity, ShareLoc.UNKNOWN, listener);
    }

    public void shareImage(final Activity activity, String imagePath, SHARE_MEDIA share, int share_media_type) {
        // Replaces the tracked activity and sets the share type but not the listener, so the
        // lifecycle hooks report to whatever listener an earlier share left, if any.
        mCurActivity = new WeakReference<>(activity);

        shareType = share_media_type;

        try {
            UMImage image = new UMImage(activity, new File(imagePath));
            // The same file serves as both the image and its thumbnail, and the share callbacks
            // below only log.
            image.setThumb(new UMImage(activity, new File(imagePath)));
            new ShareAction(activity).withMedia(image)
                    .setPlatform(share).setCallback(new UMShareListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.d("ShareDebug", "onCancel ===>" + share_media);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.d("ShareDebug", "onError ===>" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.d("ShareDebug", "onCancel ===>" + share_media);
                }
            }).share();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }


    public void share(Activity activity, ShareLoc eLoc, HZShareListener listener) {
        String appIdentifier = HzParameter.getAppIdentifier();
        share(activity, appIdentifier, eLoc, listener);
    }

    public void share(final Activity activity, final String appId, final ShareLoc eLoc, final HZShareListener listener) {
        // A blacklisted device gets a dialog on the calling thread and no listener callback, so
        // this overload has to be called on the UI thread.
        if (BlackUserManager.getInstance().isBanInvite()) {
            SdkLog.d("黑名单禁止邀请好友");
            new JwBlackDialog(activity, "设备异常，请联系客服").show();
            return;
        }

        AppExecutors.getInstance()
                .executeIo(new Task(new Object[0]) {
            @Override
            public void work(Object... args) {
                // The request carries the app id and the location index. All three failure routes
                // below (error flag, no parsable config, request failure) end in the same onError
                // message.
                Map<String, Object> paras = new HashMap<>();
                paras.put("shareAppId", appId);
                paras.put("loc", eLoc.indexOf());

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appShareCfg(HttpParamsUtils.getHttpParamsJson(paras)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // An error response also toasts the server's message before the
                                // listener is notified.
                                if (response.getError()) {
                                    ToastUtils.toast(response.getMsg());
                                    if (listener != null) {
                                        listener.onError("未获取到分享配置");
                                    }
                                    return;
                                }

                                ShareConfigBean shareConfigBean = response.getJavaBean(ShareConfigBean.class);
                                if (shareConfigBean != null) {//服务端下发分享配置
                                    share(activity, eLoc, shareConfigBean, listener);
                                } else {
                                    if (listener != null) {
                                        listener.onError("未获取到分享配置");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                if (listener != null) {
                                    listener.onError("未获取到分享配置");
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                            }
                        });
            }
        });
    }

    public void share(final Activity activity, final ShareLoc eLoc,
                      ShareConfigBean shareConfigBean, final HZShareListener listener) {
        // A null config or a null activity returns silently, without notifying the listener.
        if (shareConfigBean == null)
            return;

        if (activity == null)
            return;

        // From here on, the lifecycle hooks track this activity and listener.
        mCurActivity = new WeakReference<>(activity);
        mShareListener = listener;

        // 分享统计
        shareStat(eLoc, shareConfigBean.getAppId());

        final String title = shareConfigBean.getShareTitle();
        String desc = shareConfigBean.getShareDesc();
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.replace("\\n", "\n");
        }

        // Passes the location index as text, so index 3 becomes "3".
        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIENDS_SCAN", eLoc.indexOf() + "");
    }

    public void shareStat(ShareLoc eLoc, int appId) {
        AppExecutors.getInstance()
                .executeIo(new Task() {
            @Override
            public void work(Object... args) {
                Map<String, Object> paras = new HashMap<>();
                paras.put("loc", eLoc.indexOf());
                // opt is fixed at 1, and the response is ignored: the observer's overrides do
                // nothing and, unlike those in share, do not call super.
                paras.put("opt", 1);
                paras.put("targetAppId", appId);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appShareStat(HttpParamsUtils.getHttpParamsJson(paras)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {

                            }

                            @Override
                            public void onFail(String errMsg) {

                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }
                        });
            }
        });
    }

    private void init() {
        // Registered under the key "share". Both active hooks compare class names, so any instance
        // of the tracked activity's class matches.
        XUtil.getActivityLifecycleHelper().addTask("share", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }

                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }

                long t = System.currentTimeMillis();

                if (shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()
                        || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()
                        || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()

                ) {
                    // Example: a pause at t and a resume 3000 ms later gives onCancel; a resume
                    // 8000 ms later gives onResult. If no pause was recorded, mShareStartTime is
                    // 0, the gap exceeds 5000 and onResult is reported.
                    if (t - mShareStartTime < 5000) {
                        if (mShareListener != null) {
                            mShareListener.onCancel();
                        }
                    } else {
                        if (mShareListener != null) {
                            mShareListener.onResult();
                        }
                    }
                }

                // State is cleared on every matching resume, even when the share type matched none
                // of the three, so only the first resume after a share is reported.
                mCurActivity = null;
                mShareStartTime = 0;
                mShareListener = null;
            }

            @Override
            public void onPaused(Activity activity) {
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }

                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }
                // Leaving the app for the share target pauses this activity, so the pause time
                // marks the start of the share.
                mShareStartTime = System.currentTimeMillis();
                if (mShareListener != null) {
                    mShareListener.onStart();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

}
