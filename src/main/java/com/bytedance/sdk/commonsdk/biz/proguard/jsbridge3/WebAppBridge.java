/*
 * Exposes JavascriptInterface methods that let a page in a CustomWebView read app and user data,
 * share, copy text, open other screens and apps, and save images, videos and APK files. Many
 * methods resolve an Activity through activityRef, swapping a null or destroyed reference for the
 * current activity from XUtil's lifecycle helper, while appContext keeps the activity captured at
 * construction. Calls that touch views are posted to the UI thread, and bitmap and file writes run
 * on the AppExecutors IO executor. Results return to the page through evaluateJs or
 * notifyDownloadResult, which call a JavaScript function with a JSON string. Save and download
 * methods first request storage permission, then load with Glide or enqueue a FileDownloader task
 * whose listener reports the outcome.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.BaseDownloadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.PermissionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StoragePaths;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.VideoUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.activity.WebViewActivityNew;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppBridge {
    private static final String TAG = "JsCallbackUtils";
    /**
     * Weak so the bridge does not keep a finished Activity alive; it is reassigned whenever it is
     * found null or destroyed.
     */
    protected WeakReference<Activity> activityRef;

    private boolean pendingFlag = false;
    /**
     * Set from activityRef.get() in every constructor, so it holds the same Activity strongly; the
     * casts to Activity elsewhere depend on that. The fallback that refreshes activityRef never
     * updates this field.
     */
    private Context appContext;

    private CustomWebView webView;

    /**
     * Non-null only when built from a fragment; taskGoBack then pops the fragment instead of
     * finishing the Activity.
     */
    private com.hz.wzsdk.common.fragmentation.SupportFragment fragment;

    /**
     * Left at 0 by the two constructors without an h5Type argument; the page reads it through
     * getH5Type.
     */
    private int h5Type;

    public WebAppBridge(CustomWebView x5WebView, Activity activity) {
        this.webView = x5WebView;
        this.activityRef = new WeakReference<>(activity);
        // Reads the weak reference straight away while the caller still holds the Activity, so the
        // value is non-null if the caller passed a non-null Activity.
        this.appContext = activityRef.get();
    }

    public WebAppBridge(CustomWebView x5WebView, Activity activity,int h5Type) {
        this.webView = x5WebView;
        this.activityRef = new WeakReference<>(activity);
        this.h5Type=h5Type;
        this.appContext = activityRef.get();
    }



    public WebAppBridge(CustomWebView x5WebView, SupportFragment fragment) {
        this.webView = x5WebView;
        this.fragment = fragment;
        // The fragment must already be attached, because getActivity() is read here; a detached
        // fragment yields a null activityRef target and a null appContext.
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.appContext = activityRef.get();
    }

    public WebAppBridge(CustomWebView x5WebView,  SupportFragment fragment,int h5Type) {
        this.webView = x5WebView;
        this.fragment = fragment;
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.h5Type=h5Type;
        this.appContext = activityRef.get();
    }

    /**
     * 我的页面过来
     */
    private int fromMine;

    /**
     * Set by the host before the page asks; isFromMine returns 0 until this is called.
     */
    public void setFromMine(int fromMine) {
        this.fromMine = fromMine;
    }

    @JavascriptInterface
    public int isFromMine() {
        return fromMine;
    }

    /**
     * 保存图片到相册
     */
    private void saveImageFromUrl(String picUrl) {
        // Same recovery step used across the bridge: a missing or destroyed Activity is replaced
        // with whichever activity the lifecycle helper reports as current.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // ImageUtils.getBitmap runs on the calling thread, here the permission callback from
        // saveImg, and the result is only logged, so the page gets no toast or callback.
        boolean isSaveSuccess = ImageUtils.saveFile(activityRef.get(), ImageUtils.getBitmap(picUrl));
        if (isSaveSuccess) {
            Logger2.error5("pgaipcjsandroid", "图片保存成功--->" + isSaveSuccess);
        } else {
            Logger2.error5("pgaipcjsandroid", "图片保存失败--->" + isSaveSuccess);
        }
    }

    /** 分享 **/
    @JavascriptInterface
    public void shareWeChatLink(String shareLinkUrl,String shareLinkThumbUrl,String shareLinkTitle,String shareLinkContent) {

        // Rejects both an empty URL and the literal text "undefined", which a page produces when
        // it passes an unset variable as a string.
        if (TextUtils.isEmpty(shareLinkUrl) || "undefined".equals(shareLinkUrl)) {
            return;
        }
        shareLink(shareLinkUrl, shareLinkThumbUrl, shareLinkTitle, shareLinkContent);
    }


    /**
     * 分享的具体操作
     */
    private void shareLink(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {
        ShareConfigBean configBean = new ShareConfigBean();
        configBean.setTitle(shareLinkTitle);
        configBean.setDesc(shareLinkContent);
        configBean.setImgPath(shareLinkThumbUrl);
        configBean.setShareUrl(shareLinkUrl);
        share(configBean);
    }

    public void share(ShareConfigBean shareConfigBean) {
        // A null bean selects the three-argument ShareManager overload, which shareNative relies
        // on; otherwise the bean is passed with a null last argument.
        if (shareConfigBean == null) {
            ShareManager.INSTANCE.share((Activity) appContext, ShareLoc.H5, null);
        } else {
            ShareManager.INSTANCE.share((Activity) appContext, ShareLoc.H5, shareConfigBean, null);
        }
    }

    @JavascriptInterface
    public void shareNative() {
        share(null);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and swallows every Throwable, so a failed launch leaves no log
     * and gives the caller no signal.
     */
    public void startActivity(Class<?> c, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(appContext, c);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            appContext.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    public void startActivity(Class<?> c) {
        try {
            Intent intent = new Intent();
            intent.setClass(appContext, c);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    @JavascriptInterface
    public void contactWxCustomer() {
        ContactServiceManager.getInstance().openCustomerService();
        // The statistic is recorded after the customer-service screen is opened and goes through
        // the throttled path of DelayPutStatHelper.
        DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService","h5页面(进入 [链接地址])");
    }

    @JavascriptInterface
    public void bindPhone() {
        // Uses appContext cast to Activity, not the refreshed activityRef.
        HZWzLogin.startLogin((Activity) appContext, "", null);
    }


    @JavascriptInterface
    public void wechatAuth() {
        // The reference is refreshed first because the runOnUiThread call below dereferences it
        // directly.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Bridge calls arrive off the main thread, so the login flow is started on the UI thread.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.startAuthLogin((Activity) appContext, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        // On success the bind-status event is posted before the page's
                        // onWxAuthSuccess runs, so native listeners see it first.
                        ConfigStore.getInstance().postEvent("recBindStatus");
                        evaluateJs("javascript:onWxAuthSuccess()");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.toast(errorMsg);
                        // Failure both shows the message as a toast and passes it to the page's
                        // onWxAuthFail.
                        evaluateJs("javascript:onWxAuthFail('" + errorMsg + "')");
                    }

                    @Override
                    public void onCancel() {
                        evaluateJs("javascript:onWxAuthCancel()");
                    }

                    @Override
                    public void onLoginSuccess() {
                        // Only posts the configured mine-page update event; the page gets no
                        // callback for this outcome.
                        ConfigStore.getInstance().postEvent(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }

                });
            }
        });
    }

    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Logger2.debug4("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        // Silent copy through ClipboardUtils; copyWebText below is the variant that shows a toast.
        ClipboardUtils.copyText(clipboardData);
    }

    @JavascriptInterface
    public String getClipboardData() {
        Logger2.debug4("pgaipcjsandroid", " getClipboardData--->");
        String clipboardData = "";

        // Returns an empty string rather than null when the clipboard holds no text, so the page
        // always gets a string.
        if (!TextUtils.isEmpty(ClipboardUtils.getText())){
            clipboardData = ClipboardUtils.getText().toString();
        }
        return clipboardData;
    }


    @JavascriptInterface
    public void copyWebText(String text) {
        // Writes through the system ClipboardManager directly with a fixed label, then confirms
        // with a toast.
        ClipboardManager mClipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.toast(R.string.hzwz_tips_copy_success);
    }


    private void saveNetImageToAlbum(String picUrl) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Glide delivers the bitmap on the main thread, so only the file write is moved to the IO
        // executor.
        Glide.with(activityRef.get()).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSaveSuccess = FileUtils.saveFile(XUtil.getContext(), bitmap);
                        if (isSaveSuccess) {
                            ToastUtils.toast("图片下载成功，请到相册查看");
                        } else {
                            ToastUtils.toast("图片保存失败，请重试!");
                        }
                    }
                });

            }

            // Nothing to release: the bitmap is used only inside the IO task started in
            // onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @JavascriptInterface
    public String decrypt(String obj) {
        // Both directions use the same key from HttpParamsUtils.getQuickAppKey, so a string
        // produced by encrypt can be passed back to decrypt.
        return com.hz.wzsdk.common.utils.HAesUtils.decrypt(obj, HttpParamsUtils.getQuickAppKey());
    }


    @JavascriptInterface
    public String encrypt(String obj) {
        return com.hz.wzsdk.common.utils.HAesUtils.encrypt(obj, HttpParamsUtils.getQuickAppKey());
    }


    @JavascriptInterface
    public String getAppPackageName() {
        try {
            // Any exception, including the fallback activity also being null, falls through to the
            // empty-string result.
            if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
                activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
            }
            String packageName = activityRef.get().getPackageName();
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @JavascriptInterface
    public boolean isInstallApk(String packName) {

        Logger2.debug4("pgaipcjsandroid", " isInstallApk packName--->" + packName);
        // An empty or null package name returns false without querying the package list.
        if (!TextUtils.isEmpty(packName)) {
            return AppUtils.isInstallApp(packName);
        }
        return false;
    }


    @JavascriptInterface
    public void openInstallApk(String packName) {

        Logger2.debug4("pgaipcjsandroid", " openInstallApk packName--->" + packName);

        // Does nothing for an empty name; the launch result is not reported back.
        if (!TextUtils.isEmpty(packName)) {
            AppUtils.launchApp(packName);
        }
    }



    @JavascriptInterface
    public void toast(final String toastTxt) {
        ToastUtils.toast(toastTxt);
    }

    @JavascriptInterface
    public void log(String txt) {
        Logger2.debug4("webLog", txt);
    }

    @JavascriptInterface
    public void readQrImg(String url) {
        // Only logs the URL; no image is read here.
        Logger2.error5("pgaipcjsandroid", "url--->" + url);
    }


    @JavascriptInterface
    public String getUid() {
        try {
            // Any Throwable from the parameter lookup yields an empty string instead of reaching
            // the page.
            return WZParameterUtils.getUId();
        } catch (Throwable t) {
        }
        return "";
    }

    @JavascriptInterface
    public String getUserToken() {
        try {
            // Returns the stored login token; a Throwable while loading it yields an empty string.
            String token = HzParameter.loadToken();
            return token;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public boolean isFirstOpen() {
        // Read-and-clear flag kept in MmkvStorage: the first call ever returns true and stores
        // false, so every later call, even after restart, returns false.
        boolean result = MmkvStorage.getDefault().getBoolean("isFirstRedBook", true);
        if (result) {
            MmkvStorage.getDefault().putBoolean3("isFirstRedBook", false);
        }
        return result;
    }

    /**
     * 小红书用
     */
    @JavascriptInterface
    public void closeRedBooks(){
        // Unlike most fallbacks here, only a null reference is replaced; a destroyed Activity is
        // still finished.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        Logger2.debug4("pgaipcjsandroid",activityRef.get() + "  --->");
       activityRef.get().finish();
    }

    /**
     * 退出当前页面
     */
    @JavascriptInterface
    public void taskGoBack() {
        // A fragment-backed bridge pops the fragment and never finishes the Activity.
        if (fragment != null) {
            fragment.pop();
        } else {
            // finish is called only on a live Activity that is not already finishing.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                activityRef.get().finish();
            } else {
                // When no live Activity exists, the reference is only refreshed and nothing is
                // closed by this call.
                if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
                    activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
                }
            }
        }
    }

    /**
     * 执行js回调
     */
    public void evaluateJs(final String script) {
        // Refreshed first because the UI-thread post below dereferences activityRef without a null
        // check.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The WebView is touched only on the UI thread; the value the script returns is
                // ignored.
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });
            }
        });
    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    public void startWzPage(final int funcType, final String funcopt, final String funcparam) {
        try {
            Logger2.debug4(TAG, "startWzPage----functype: " + funcType + ", funcopt: " + funcopt + ", funcparam: " + funcparam);
            // Only the PRODUCT_DETAIL option records a detail statistic, and it needs a numeric
            // funcparam.
            if ("PRODUCT_DETAIL".equals(funcopt)) {
                try {
                    // A non-numeric funcparam such as "abc" throws NumberFormatException, which is
                    // printed; navigation below still happens.
                    PutStatHelper.getInstance().enterDetail(Integer.parseInt(funcparam), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // activityRef is used here without the refresh step, and any exception is caught by
            // the outer handler.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts the target with appContext rather than the current activityRef.
                    QuickManager.INSTANCE.start(appContext, funcType, funcopt, funcparam);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void toNativeWeb(String webTitle, String weblink) {
        Logger2.error3("<WEBVIEW测试> toNativeWeb, title: " + webTitle + ", url: " + weblink);
        // Opens WebViewActivityNew with url and title extras; no NEW_TASK flag is added, since
        // appContext is the Activity from construction.
        Intent mIntent = new Intent(appContext, WebViewActivityNew.class);
        mIntent.putExtra("url", weblink);
        mIntent.putExtra("title", webTitle);
        appContext.startActivity(mIntent);
    }

    @JavascriptInterface
    public void qqCustomer(String qqnumber) {
        openQqChat(qqnumber);
    }

    @JavascriptInterface
    public void openQQGroup(String key) {
        Intent intent = new Intent();
        // The page's key is appended to the end of a fixed URI; a missing handler is reported by a
        // toast.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    @JavascriptInterface
    public void startQQ(String qqNum) {
        try {
            // The QQ number is inserted unchanged into the chat URI; a failed launch prints the
            // error and shows the not-installed toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * 判断mod_type是否合法
     */
    private boolean isValidModType(int modType) {
        // Valid only when modType equals one of the four mod-type constants in ContentConfig's
        // base config.
        return (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()
        );
    }

    /**
     * 页面跳转
     */
    @JavascriptInterface
    public void toNavTab(final int modType, final String modOpt, final String modParams) {
        Logger2.debug5("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);
        // An invalid mod type or empty option returns silently, with no callback to the page.
        if (!isValidModType(modType)) {
            return;
        }
        if (TextUtils.isEmpty(modOpt)) {
            return;
        }
        // Only a null reference is replaced here; a destroyed Activity is still used for
        // runOnUiThread.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickManager.INSTANCE.start(activityRef.get(), modType, modOpt, modParams, new QuickManager.QuickListener() {
                    @Override
                    public void onRewardResult(boolean isReward) {
                        // Any reward result, granted or not, produces the same onVideoClose call.
                        evaluateJs("javascript:onVideoClose()");
                    }

                    @Override
                    public void onFail(String mod_opt, String mod_params) {
                        // JSONObject.quote wraps each value in double quotes and escapes it, so
                        // both arrive in the page as JavaScript string literals.
                        evaluateJs("javascript:onFail(" + JSONObject.quote(mod_opt) + "," + JSONObject.quote(mod_params) + ")");
                    }

                    @Override
                    public void onSuccess(String download_url) {
                        // The download URL is placed inside single quotes in the call to
                        // onSuccess.
                        evaluateJs("javascript:onSuccess('" + download_url + "')");
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdShow(WzAdInfo adInfo) {

                    }
                });
            }
        });


    }

    /**
     * 退出当前页面
     */
    @JavascriptInterface
    public void exitH5StyleDialog(String videoId) {
        // Posts taskGoBack to the UI thread, because popping a fragment or finishing an Activity
        // must happen there.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                taskGoBack();
            }
        });
    }

    @JavascriptInterface
    public void saveVideoFile(String videoUrl) {
        // A null callback name makes saveVideoFile report through toasts instead of a page
        // callback.
        saveVideoFile(videoUrl, null);
    }

    @JavascriptInterface
    public void saveVideoFileNew(String videoUrl, String videoSaveFlag) {
        saveVideoFile(videoUrl, videoSaveFlag);
    }

    @JavascriptInterface
    public void saveBase64File(String imgUrl) {
        // Delegates with a null callback name, so the outcome is shown as a toast.
        saveBase64File(imgUrl, null);
    }

    @JavascriptInterface
    public void saveBase64File(final String imgUrl, final String onDownloadListener) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Decoding the base64 payload and writing the bitmap both run on the IO executor, off the
        // bridge thread.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getBase64ToBitmap(imgUrl);
                boolean isSaveSuccess = ImageUtils.saveFile(activityRef.get(), bitmap);
                // Without a callback name the user sees a toast; with one, the page receives the
                // JSON status instead.
                if (TextUtils.isEmpty(onDownloadListener)) {
                    if (isSaveSuccess) {
                        ToastUtils.toast("图片保存成功!");
                    } else {
                        ToastUtils.toast("图片保存失败，请重试!");
                    }
                } else {
                    notifyDownloadResult(isSaveSuccess, imgUrl, onDownloadListener);
                }

            }
        });
    }

    /**
     * Builds {"status":1 or -1,"filePath":url} and calls the page function named by callbackName
     * with that JSON as a single-quoted string. For example, success with url a.png and callback
     * cb runs javascript:cb('{"status":1,"filePath":"a.png"}'). An empty callback name sends
     * nothing.
     */
    final void notifyDownloadResult(boolean isSaveSuccess, String url, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            if (isSaveSuccess) {
                result.put("status", 1);
            } else {
                result.put("status", -1);
            }
            // filePath carries the source URL as the page passed it, not the path on disk.
            result.put("filePath", url);
            evaluateJs("javascript:" + callbackName + "('" + result + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存视频文件到相册
     */
    @JavascriptInterface
    public void saveVideoFile(final String videoUrl, final String callbackName) {

        // An empty URL gives a toast and, when a callback name is present, a status -1 result.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.toast("下载地址为空");
            notifyDownloadResult(false, videoUrl, callbackName);
            return;
        }

        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // The callback below starts the download without reading isAllGranted, so it runs whatever
        // the grant result.
        PermissionManager.requestPermissionsWithTips(activityRef.get(), PermissionUtils.getExternalStoragePermission(activityRef.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
            @Override
            public void onPermissionResult(List<String> failList, boolean isAllGranted) {
                try {
                    // Videos are saved under wz/down/video/ inside the default storage directory.
                    final String filePath = new File(StoragePaths.getDefault(), "wz/down/video/").getAbsolutePath();
                    final BaseDownloadListener downloadListener = new BaseDownloadListener() {
                        @Override
                        protected void pending(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {

                        }

                        @Override
                        protected void progress(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {

                        }

                        @Override
                        protected void paused(DownloadTask mDownloadTask) {

                        }

                        @Override
                        protected void completed(DownloadTask mDownloadTask) {
                            // The downloaded file at the task's path is copied into the album
                            // through VideoUtils; the result picks the toast or the callback
                            // status.
                            boolean isSaveSuccess = VideoUtils.saveVideoToAlbum(activityRef.get(), mDownloadTask.getPath());
                            if (TextUtils.isEmpty(callbackName)) {
                                if (isSaveSuccess) {
                                    ToastUtils.toast("视频保存成功!");
                                } else {
                                    ToastUtils.toast("视频保存失败，请重试!");
                                }
                            } else {
                                notifyDownloadResult(isSaveSuccess, videoUrl, callbackName);
                            }
                        }

                        @Override
                        protected void error(DownloadTask mDownloadTask, Throwable e) {
                            // Download errors follow the same rule: toast without a callback name,
                            // status -1 with one.
                            if (TextUtils.isEmpty(callbackName)) {
                                ToastUtils.toast("视频保存失败，请重试!");
                            } else {
                                notifyDownloadResult(false, videoUrl, callbackName);
                            }
                        }

                        @Override
                        protected void warn(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {

                        }
                    };
                    String fileName = Uri.parse(videoUrl).getLastPathSegment();
                    String saveFilePath = "";
                    if (TextUtils.isEmpty(fileName)) {
                        saveFilePath = filePath + "/" + videoUrl.hashCode();
                    } else {
                        saveFilePath = filePath + "/" + fileName;
                    }
                    // Enqueues with progress reports every 500 ms and up to 3 automatic retries.
                    FileDownloader.getImpl().create(videoUrl).setPath(saveFilePath)
                            .setListener(downloadListener).setProgressInterval(500).setAutoRetryTimes(3)
                            .build().enqueue();
                    // The listener is bound after the task is enqueued so events for this download
                    // reach it.
                    FileDownloader.getImpl().bind(downloadListener, false);//绑定本次下载需要关联的Listener
                } catch (Throwable t) {
                    t.printStackTrace();
                    // A Throwable while setting up the download is reported the same way as a
                    // download error.
                    if (TextUtils.isEmpty(callbackName)) {
                        ToastUtils.toast("视频保存失败，请重试!");
                    } else {
                        notifyDownloadResult(false, videoUrl, callbackName);
                    }
                }

            }
        });
    }

    @JavascriptInterface
    public int getWzSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    /**
     * 保存网络图片到相册
     */
    @JavascriptInterface
    public void saveImg(final String picUrl) {
        // Refreshed first because both permission calls below dereference activityRef.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        String[] permissions = PermissionUtils.getExternalStoragePermission(activityRef.get());
        PermissionManager.requestPermissionsWithTips(activityRef.get(),
                permissions,
                "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(List<String> failList, boolean isAllGranted) {
                        // The save runs only when every requested permission is granted; otherwise
                        // nothing happens and nothing is reported.
                        if (isAllGranted) {
                            saveImageFromUrl(picUrl);
                        }
                    }
                });
    }

    /**
     * 保存网络图片到相册
     */
    @JavascriptInterface
    public void saveNetImg(final String picUrl) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        PermissionManager.requestPermissionsWithTips(activityRef.get(),
                PermissionUtils.getExternalStoragePermission(activityRef.get()),
                "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(List<String> failList, boolean isAllGranted) {
                        // Goes on to the Glide save without checking isAllGranted.
                        saveNetImageToAlbum(picUrl);
                    }
                });
    }


    /**
     * 保存网络图片到相册
     */
    @JavascriptInterface
    public void saveNetImgIntentApp(final String picUrl, final String callbackName) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        PermissionManager.requestPermissionsWithTips(activityRef.get(),
                PermissionUtils.getExternalStoragePermission(activityRef.get()),
                "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(List<String> failList, boolean isAllGranted) {
                        // Like saveNetImg, continues to the save whatever the grant result; the
                        // outcome goes to the page through callbackName.
                        saveNetImageWithCallback(picUrl, callbackName);
                    }
                });
    }

    private void saveNetImageWithCallback(final String picUrl, final String callbackName) {
        // An empty URL reports status -1 to the callback, if one is named, without starting Glide.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.toast("下载地址为空");
            notifyDownloadResult(false, picUrl, callbackName);
            return;
        }
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        Glide.with(activityRef.get()).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSaveSuccess = FileUtils.saveFile(XUtil.getContext(), bitmap);
                        // Always reports through notifyDownloadResult, which does nothing when
                        // callbackName is empty.
                        notifyDownloadResult(isSaveSuccess, picUrl, callbackName);
                    }
                });

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @JavascriptInterface
    public void saveImageFileNew(final String picUrl, final boolean isScan) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            activityRef = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        String[] permissions = PermissionUtils.getExternalStoragePermission(activityRef.get());
        PermissionManager.requestPermissionsWithTips(activityRef.get(),
                permissions,
                "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(List<String> failList, boolean isAllGranted) {
                        try {
                            // The empty-URL check runs only after the permission result, and it
                            // only shows a toast.
                            if (TextUtils.isEmpty(picUrl)) {
                                ToastUtils.toast("下载地址为空");
                                return;
                            }
                            // Images are downloaded to wz/down/image/ first and copied to the
                            // album when the download completes.
                            final String filePath = new File(StoragePaths.getDefault(), "wz/down/image/").getAbsolutePath();
                            // Same naming rule as saveVideoFile: last path segment, else the URL's
                            // hashCode.
                            final String fileName = Uri.parse(picUrl).getLastPathSegment();
                            String saveFilePath = "";
                            if (TextUtils.isEmpty(fileName)) {
                                saveFilePath = filePath + "/" + picUrl.hashCode();
                            } else {
                                saveFilePath = filePath + "/" + fileName;
                            }
                            final String targetPath = saveFilePath;
                            final BaseDownloadListener downloadListener = new BaseDownloadListener() {
                                @Override
                                protected void pending(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {
                                }

                                @Override
                                protected void paused(DownloadTask mDownloadTask) {
                                }

                                @Override
                                protected void completed(DownloadTask mDownloadTask) {
                                    // The downloaded file is decoded to a bitmap and written to
                                    // the album through ImageUtils.
                                    boolean isSaveSuccess = ImageUtils.saveFile(activityRef.get(), ImageUtils.getBitmap(mDownloadTask.getPath()));
                                    if (isSaveSuccess) {
                                        // On success the downloaded copy is deleted, leaving only
                                        // the album copy; on failure it stays on disk.
                                        File f = new File(targetPath);
                                        if (f.exists()) {
                                            f.delete();
                                        }

                                        ToastUtils.toast("图片保存成功!");
                                        // With isScan set, the scanner is opened only if the fixed
                                        // package checked by AppUtils.isInstallApp is installed;
                                        // otherwise a toast asks the user to install or update it.
                                        if (isScan) {
                                            if (AppUtils.isInstallApp("com.tencent.mm")) {
                                                toWeChatScanDirect();
                                            } else {
                                                ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
                                            }
                                        }
                                    } else {
                                        ToastUtils.toast("图片保存失败，请重试!");
                                    }
                                }

                                @Override
                                protected void error(DownloadTask mDownloadTask, Throwable e) {
                                    // Download errors only show a toast; this method has no page
                                    // callback.
                                    ToastUtils.toast("图片保存失败，请重试!");
                                }

                                @Override
                                protected void warn(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {
                                }
                            };
                            // 启动下载
                            FileDownloader.getImpl().create(picUrl).setPath(saveFilePath)
                                    .setListener(downloadListener).setProgressInterval(500).setAutoRetryTimes(3)
                                    .build().enqueue();
                            FileDownloader.getImpl().bind(downloadListener, false);//绑定本次下载需要关联的Listener
                        } catch (Throwable t) {
                            t.printStackTrace();
                            ToastUtils.toast("图片保存失败，请重试!");
                        }
                    }
                });

    }

    @JavascriptInterface
    public long getLastInstallTime(String packageName) {
        try {
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(packageName, 0);
            return pi.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @JavascriptInterface
    public long getFirstInstallTime(String packageName) {
        try {
            // Returns firstInstallTime in milliseconds since the epoch, or 0 when the lookup
            // throws.
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(packageName, 0);
            return pi.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @JavascriptInterface
    public String getParams(String funcopt) {
        try {
            // A Throwable from building the parameters yields an empty string.
            return HttpParamsUtils.getWebHttpParams(funcopt);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public int getVersionCode() {
        return 12030;
    }

    @JavascriptInterface
    public String getVersionName() {
        return "1.2.3.0";
    }


    /**
     * 显示转赚弹框
     */
    @JavascriptInterface
    public void showRecPopupDialog() {
        ConfigStore.getInstance().postEvent("showRecPopupDialog");
    }

    @JavascriptInterface
    public void taskBtnVisible(final String isVisible) {
        // The page's string itself becomes the event name posted to ConfigStore, so listeners must
        // match that exact text.
        ConfigStore.getInstance().postEvent(isVisible);
    }

    /**
     * 调起微信扫一扫
     */
    @JavascriptInterface
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            // Opens the launcher activity named by the fixed component with a scanner extra, using
            // NEW_TASK and CLEAR_TOP.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setComponent(cmp);
            appContext.startActivity(intent);
        } catch (Exception e) {
            // The failure toast says the image was saved because saveImageFileNew calls this only
            // after a successful save.
            ToastUtils.toast("图片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getUrl() {
        // Base URL currently chosen by DomainPoolManager.
        return DomainPoolManager.getInstance().getBaseUrl();
    }

    @JavascriptInterface
    public String getAppId() {
        return HzParameter.getAppIdentifier();
    }

    @JavascriptInterface
    public int getH5Type() {
        return h5Type;
    }

    @JavascriptInterface
    public String getCommonParams() {
        // Starts from the common HTTP parameters and adds the token; devId is added only when user
        // info is loaded, then the map is serialized with Gson.
        Map<String, Object> params = HttpParamsUtils.getHttpParams(null);
        String token = HzParameter.loadToken();
        params.put("token", token);
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            params.put("devId", UserInfoManager.getInstance().getUserInfo().getDevId());
        }
        String json=GsonUtils.toJson(params);
        return json;
    }

    @JavascriptInterface
    public void Browser(String url) {
        System.out.println("--------Browser-----------"+url);
        // Ignores an empty URL and the literal "undefined"; any other text is opened with
        // ACTION_VIEW in a new task.
        if (!TextUtils.isEmpty(url) && !"undefined".equals(url)){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public int isWechatAuth() {
        // Maps the boolean from ShareHelper.isInstalled to 1 or 0 for the page.
        boolean isWechatAuth = ShareHelper.isInstalled((Activity) appContext, 1000);
        int value = 0;
        if (isWechatAuth) {
            value = 1;
        }
        return value;
    }


    /**
     * 下载apk
     */
    @JavascriptInterface
    public void downloadFile(final String appInfoJson, final String callBack) {
        //下载apk
        DownloadApp downloadApp  = GsonUtils.fromJson(appInfoJson, DownloadApp.class);

        // A JSON string that does not parse into a DownloadApp, or one with no download URL, shows
        // a toast and downloads nothing.
        if (downloadApp == null || TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
            ToastUtils.toast("数据异常");
            return;
        }

        try{
            if (TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
                return;
            }
            // APKs are saved under wz/down/app/ inside the default storage directory.
            final String filePath = new File(StoragePaths.getDefault(), "wz/down/app/").getAbsolutePath();
            final BaseDownloadListener downloadListener = new BaseDownloadListener() {
                @Override
                protected void pending(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {

                }

                @Override
                protected void progress(DownloadTask mDownloadTask, int sofarBytes, final int totalBytes) {
                    // Percentage rounded to an integer: 512 of 2048 bytes gives 0.25 * 100 = 25.
                    // When both counts are 0 the float division yields NaN, which Math.round turns
                    // into 0.
                    final String progress = Math.round(sofarBytes * 1.0f / totalBytes * 100) + "";
                    JSONObject result = new JSONObject();
                    try {
                        result.put("progress", Integer.parseInt(progress));
                        // Each progress message carries the package name so the page can tell
                        // downloads apart.
                        result.put("packageName", downloadApp.getPackageName());
                        if(!TextUtils.isEmpty(callBack)){
                            // Progress is sent only when the page supplied a callback name.
                            evaluateJs("javascript:" + callBack + "('" + result + "')");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void paused(DownloadTask mDownloadTask) {

                }

                @Override
                protected void completed(DownloadTask mDownloadTask) {
                    // Reads the DownloadApp stored with setTag on this task, so installation
                    // targets the package from the page's JSON.
                    DownloadApp downloadApp = (DownloadApp) mDownloadTask.getTag();
                    DownloadManager.instance.installApp(downloadApp.getPackageName());
                }

                @Override
                protected void error(DownloadTask mDownloadTask, Throwable e) {
                    JSONObject result = new JSONObject();
                    try {
                        // An error message holds only the status from DownloadStatus.ERROR,
                        // without the package name.
                        result.put("status", DownloadStatus.ERROR.getStatus());
                        if(!TextUtils.isEmpty(callBack)){
                            evaluateJs("javascript:" + callBack + "('" + result + "')");
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                protected void warn(DownloadTask mDownloadTask, int sofarBytes, int totalBytes) {

                }
            };
            // Same naming rule as the other downloads: last path segment of the download URL, else
            // its hashCode.
            final String fileName = Uri.parse(downloadApp.getAppDownUrl()).getLastPathSegment();
            String saveFilePath = "";
            if (TextUtils.isEmpty(fileName)) {
                saveFilePath = filePath + "/" + downloadApp.getAppDownUrl().hashCode();
            } else {
                saveFilePath = filePath + "/" + fileName;
            }
            // The tag links the task to its DownloadApp so completed can read it back; progress
            // arrives every 500 ms with up to 3 retries.
            FileDownloader.getImpl().create(downloadApp.getAppDownUrl()).setPath(saveFilePath).setTag(downloadApp)
                    .setListener(downloadListener).setProgressInterval(500).setAutoRetryTimes(3)
                    .build().enqueue();
            FileDownloader.getImpl().bind(downloadListener, false);//绑定本次下载需要关联的Listener
        } catch (Throwable t) {
            t.printStackTrace();
            ToastUtils.toast("下载失败，请重试!");
        }

    }

    @JavascriptInterface
    public void clearCache() {

    }

    @JavascriptInterface
    public void openWeb(String funcopt) {
        // An empty link shows a toast instead of opening WebViewActivity.
        if (TextUtils.isEmpty(funcopt)){
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
        }else{
            Intent intent = new Intent(appContext, WebViewActivity.class);
            intent.putExtra("url", funcopt);
            appContext.startActivity(intent);
        }
    }


    /**
     * 调转常用联系方式
     */
    @JavascriptInterface
    public void contractCustomer(String url) {
        // Opens WebViewActivity with whatever URL the page passed, without an empty check.
        Intent mIntent = new Intent(appContext, WebViewActivity.class);
        mIntent.putExtra("url", url);
        appContext.startActivity(mIntent);
    }

    private void openQqChat(String contactInfo) {
        // The installed check comes first, then the chat URI is started only if resolveActivity
        // finds a handler; with no handler nothing happens and nothing is shown.
        if (isQqInstalled()) {
            // The contact value is inserted unchanged into a fixed chat URI.
            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + contactInfo + "&version=1&src_type=web&web_src=" + "http::" + "//wpa.b.qq.com";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            if (appContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                appContext.startActivity(intent);
            }
        } else {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }


    /**
     * 是否安装qq
     */
    private boolean isQqInstalled() {
        final PackageManager packageManager = appContext.getPackageManager();
        // Scans every installed package the platform lets this app see and matches on a substring,
        // so any package name containing the text counts.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if (name.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @JavascriptInterface
    public String getUserInfo() {
        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        // Returns an empty string when no user info is loaded, otherwise the MineInfo object as
        // Gson JSON.
        if (mineInfo == null) {
            return "";
        }
        return GsonUtils.toJson(mineInfo);
    }
}
