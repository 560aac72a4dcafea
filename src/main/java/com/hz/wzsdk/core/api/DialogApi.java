/*
 * Decides when the SDK shows its dialogs, and drives the ones that depend on server replies.
 * Version check, exit prompt and home notice each fetch data on an IO executor, then branch on the
 * reply to build a dialog or call the caller's callback. Some dialogs are shown at once, others
 * are handed to DialogQueueManager. One shared instance keeps counters that gate interstitial ads
 * after dialogs close, using thresholds from the dynamic config, and a counter for
 * accidental-touch tasks. It also keeps the last notice fetched and a read flag, which persist
 * across calls.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.AppInterceptDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.intercept.InterceptDialog2;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.hz.wzsdk.core.entity.dialog.IndexNoticeBean;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.AuthRealNameDialog;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.window.ActivityNoticeWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Callers must go through getInstance, so the counters and notice state below are shared by every
 * caller in the process.
 */
public class DialogApi {
    /**
     * Created lazily on the first getInstance call.
     */
    private static DialogApi instance;
    /**
     * Counts calls to addMistakeTask. checkMistakeTask resets it to 0 each time it returns true.
     */
    private int mistakeTaskCount = 0;

    /**
     * 弹插屏执行次数
     */

    public int gameShowDialogCount = 0;

    /**
     * Both interstitial checks use this as the base for their interval (now minus this value, in
     * milliseconds). This class only reads it. Its start value of 0 makes the interval test pass
     * until something sets it.
     */
    public long interstitialCloseTime = 0L;

    /**
     * 活动执行次数
     */
    public int activityShowDialogCount = 0;

    /**
     * Lazy singleton: the first call builds the instance, and later calls return the same one.
     */
    public static DialogApi getInstance() {
        if (instance == null) {
            instance = new DialogApi();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to create the instance.
     */
    private DialogApi() {
    }

    /**
     * Reports whether showActivityChap may play an interstitial. This depends on
     * activityShowDialogCount and the time since interstitialCloseTime, checked against the
     * event-advertising section of the dynamic config.
     */
    private boolean isActivityPopupDue() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        boolean flag = false;
        // A missing config section, or a close-popup threshold of 0 or less, turns the feature
        // off, so the method returns false.
        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getEvent_advertising_configuration() != null && config.getAdcontrol().getEvent_advertising_configuration().getClosePop_ups_table_plaque() > 0){
            int mClosePopUps = config.getAdcontrol().getEvent_advertising_configuration().getClosePop_ups_table_plaque();
            int mIntervalTime = config.getAdcontrol().getEvent_advertising_configuration().getInterval_time_table_plaque();
            LogUtil.debug4("活动广告配置","关闭弹窗多少次触发插屏：" + mClosePopUps + "，目前关闭弹窗多少次：" +  activityShowDialogCount);
            LogUtil.debug4("活动广告配置","触发插屏间隔时间（秒）：" + mIntervalTime + "，目前关闭插屏多少时间：" + (System.currentTimeMillis() - interstitialCloseTime) / 1000);
            // The count and the interval must both be met. Example: threshold 3, interval 30:
            // count 3 and 40 s elapsed gives true; count 3 and 20 s elapsed gives false.
            if (activityShowDialogCount >= mClosePopUps && System.currentTimeMillis() - interstitialCloseTime >= mIntervalTime * 1000L){
                return true;
            }else {
                return flag;
            }
        }else {
            LogUtil.debug4("活动广告配置","未获取到配置");
            return false;
        }
    }

    /**
     * Reports whether showChap may play an interstitial. It uses the closePopChap section of the
     * app-in config, gameShowDialogCount and the time since interstitialCloseTime.
     */
    private boolean isInterstitialChapDue(){
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // With no config or no closePopChap section, the method only logs and falls through to
        // false.
        if (config != null && config.getAppIn() != null && config.getAppIn().getClosePopChap() != null){
            LogUtil.debug4("关闭广告弹插屏 gameShowDialogCount",gameShowDialogCount + "");
            LogUtil.debug4("关闭广告弹插屏 interstitialCloseTime",(System.currentTimeMillis() - interstitialCloseTime) + "" );
            //获取是否开启插屏广告
            if (config.getAppIn().getClosePopChap().getShowInterstitialSwitch() == 1 && config.getAppIn().getClosePopChap().getShowInterstitialMinimumNum() > 0){
                // Needs the switch set to 1 and a minimum above 0. Example: minimum 2, time 60:
                // the second counted call after 60 s qualifies. The interval is in seconds, so it
                // is multiplied by 1000 to compare with milliseconds.
                if (gameShowDialogCount >= config.getAppIn().getClosePopChap().getShowInterstitialMinimumNum() && System.currentTimeMillis() - interstitialCloseTime >= config.getAppIn().getClosePopChap().getShowInterstitialTime() * 1000L ){
                    return true;
                }
            }
        }else {
            LogUtil.debug4("关闭广告弹插屏","未获取到配置");
        }
        return false;
    }

    /**
     * Counts a dialog close and, once the thresholds in isInterstitialChapDue are met, plays an
     * interstitial at the closedad location. The ad callback ignores every event.
     */
    public void showChap(Activity activity){
        LogUtil.debug5("showChap SdkType" + WZSDK.getSdkType());
        // Only the two ad-enabled SDK types count or show anything; for any other type the call
        // does nothing.
        if (WZSDK.getSdkType() == WZSDK.AD_SDK || WZSDK.getSdkType() == WZSDK.AD_APP_SDK){
            // The count goes up before the check, so the call that reaches the minimum can itself
            // show the ad. The count is not reset here, so every later call qualifies whenever the
            // interval has passed.
            gameShowDialogCount ++;
            //判断广告是否符合展示条件
            if (getInstance().isInterstitialChapDue()){
                // The third argument is passed as false. Ad results are not reported to the caller
                // of showChap.
                QuickManager.INSTANCE.watchInterstitialVideo(activity, ContentConfig.mBaseFinalBean.getHzAdLocation().getClosedad(), false, new AdCallback() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFail(WZAdError wzAdError) {

                    }

                    @Override
                    public void onAdShow(long adId) {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onReward(long adId) {

                    }

                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdError(WZAdError error) {

                    }

                    @Override
                    public void onAdReady(WzAdInfo info) {

                    }
                });
            }
        }
    }

    /**
     * 更新操作
     *
     * @param activity         上下文
     */
    public void checkUpdate(final Activity activity) {
        // Same as the three-argument form, with no callback and the update dialog turned on.
        checkUpdate(activity, null);
    }

    /**
     * 更新操作
     *
     * @param activity         上下文
     * @param onCheckUpdateCallback 回调
     */
    public void checkUpdate(final Activity activity, final OnCheckUpdateCallback onCheckUpdateCallback) {
        // Turns the update dialog on.
        checkUpdate(activity, onCheckUpdateCallback, true);
    }

    /**
     * 检测更新
     *
     * @param activity         上下文
     * @param onCheckUpdateCallback 回调
     * @param showDialog       是否由对话框提示是否更新
     */
    public void checkUpdate(final Activity activity, final OnCheckUpdateCallback onCheckUpdateCallback, final boolean showDialog) {
        // An unusable activity skips the request, but onComplete still fires so the caller's flow
        // goes on.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (onCheckUpdateCallback != null) {
                onCheckUpdateCallback.onComplete();
            }
            return;
        }
        // Runs on the main thread because of observeOn in the request below, so building dialogs
        // here is allowed.
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean rsp) {
                // A reply flagged as an error only ends the flow with onComplete; neither
                // onNoUpdate nor onCheckFail fires.
                if (rsp.getError()) {
                    if (onCheckUpdateCallback != null) {
                        onCheckUpdateCallback.onComplete();
                    }
                    return;
                }
                // An empty or unparseable body ends the flow the same way as an error reply.
                final VersionBean javaBean = rsp.getJavaBean(VersionBean.class);
                if (javaBean == null) {
                    if (onCheckUpdateCallback != null) {
                        onCheckUpdateCallback.onComplete();
                    }
                    return;
                }
                // The version id is stored under both preference keys, on an IO thread so the main
                // thread does not wait on storage.
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), javaBean.getVersionId());
                        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), javaBean.getVersionId());
                    }
                });
                // isActive 0 means the product is out of service. This branch never reaches the
                // update check.
                if (0 == javaBean.getIsActive()) {//产品是否在役
                    if (javaBean.getRecDetailVO() != null) {
                        DialogApi.getInstance().showIsActiveDialog(activity, 2, javaBean.getRecDetailVO());
                    } else {
                        // When no recommendation is supplied, this blocking dialog is used
                        // instead. Both confirm and dismiss finish every activity and end the
                        // process.
                        final CommonOneBtnDialog dialog = new CommonOneBtnDialog(activity, "产品已停用", "", 0, "退出应用", R.drawable.ic_app_remove);
                        dialog.show();
                        // The dialog is shown before its callbacks are attached.
                        dialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                        // Closing the dialog without confirming also exits, so the user cannot
                        // continue in the app.
                        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                XUtil.getActivityLifecycleHelper().finishAllActivity();
                                System.exit(0);
                            }
                        });
                    }
                } else {
                    // With exit diversion on (exitsCfg 1), the intercept dialog comes before the
                    // update check. If showDialog is false, nothing further happens in this branch
                    // and no callback fires.
                    if (javaBean.getDiversionConfig() != null && javaBean.getDiversionConfig().getExitsCfg() == 1) {
                        // 退出拦截判断
                        if (showDialog) {
                            // The update check goes on only from the intercept dialog's button,
                            // with the same callback and flags.
                            DialogApi.getInstance().showInterceptDialog(activity, 2, javaBean.getDiversionConfig(), new InterceptDialog2.ButtonListener() {
                                @Override
                                public void onButtonClick() {
                                    // isUpdate 1 means a newer version exists; any other value is
                                    // reported as no update.
                                    if (1 == javaBean.getIsUpdate()) {
                                        DialogApi.this.showVersionUpdate(activity, onCheckUpdateCallback, showDialog, javaBean);
                                    } else {
                                        if (onCheckUpdateCallback != null) {
                                            onCheckUpdateCallback.onNoUpdate();
                                            onCheckUpdateCallback.onComplete();
                                        }
                                    }
                                }
                            });
                        }
                    } else if (1 == javaBean.getIsUpdate()) {
                        // No diversion, so the update dialog, or just the callbacks, come straight
                        // away.
                        DialogApi.this.showVersionUpdate(activity, onCheckUpdateCallback, showDialog, javaBean);
                    } else {
                        if (onCheckUpdateCallback != null) {
                            onCheckUpdateCallback.onNoUpdate();
                            onCheckUpdateCallback.onComplete();
                        }
                    }
                }
            }

            // A network or parse failure reports onCheckFail only. onComplete is not called on
            // this path.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (onCheckUpdateCallback != null) {
                    onCheckUpdateCallback.onCheckFail();
                }
            }
        };
        // The request is built on an IO executor. subscribeOn and observeOn then move the call to
        // the IO scheduler and the reply to the main thread.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(ApiService.class)
                        .appVersionCheck(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultBeanCommonObserver);
            }
        });
    }

    /**
     * Order of callbacks: onUpdate at once, then onCancelUpdate and onComplete when the dialog is
     * dismissed. With showDialog false, the method returns after onUpdate and no onComplete
     * follows from it.
     */
    final void showVersionUpdate(Activity activity, final OnCheckUpdateCallback callback, boolean showDialog, VersionBean javaBean) {
        // The new-version flag is set before any dialog, so it is set even when showDialog is
        // false.
        HttpClient.setHasNewVersion(true);
        if (callback != null) {
            callback.onUpdate();
        }
        // The dialog goes through the queue rather than show(), so the queue decides when it
        // appears next to other dialogs.
        if (showDialog) {
            CheckVersionDialog versionDialog = new CheckVersionDialog(activity, javaBean);
            versionDialog.setEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    if (callback != null) {
                        callback.onCancelUpdate();
                        callback.onComplete();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
            // Queued with the third argument true, the same as the other queued dialogs in this
            // class.
            DialogQueueManager.INSTANCE.addTask(activity, versionDialog, true);
        }
    }

    /**
     * Receives the outcome of checkUpdate. Which methods fire, and in what order, depends on the
     * branch taken in checkUpdate and showVersionUpdate.
     */
    public interface OnCheckUpdateCallback {
        /**
         * 有更新
         */
        void onUpdate();

        /**
         * 无更新
         */
        void onNoUpdate();

        /**
         * 取消更新
         */
        void onCancelUpdate();

        /**
         * 检查更新失败
         */
        void onCheckFail();

        /**
         * 检查成功执行结束
         */
        void onComplete();
    }

    /**
     * Shows the update dialog for a VersionBean the caller already has. It makes no network
     * request, does not set the new-version flag, and never calls onUpdate.
     */
    public void showUpdateDialog(final Activity activity, VersionBean javaBean, final OnCheckUpdateCallback callback) {

        // As in checkUpdate, an unusable activity still ends the flow with onComplete.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        CheckVersionDialog versionDialog = new CheckVersionDialog(activity, javaBean);
        versionDialog.setEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onResume() {

            }
        });
        // onComplete is wired to both dismiss and cancel.
        DialogQueueManager.INSTANCE.addTask(activity, versionDialog, true);
    }

    /**
     * 退出对话框
     * @param activity 上下文
     */
    public void showExitDialog(Activity activity) {
        showExitDialog(activity, null);
    }

    /**
     * 退出对话框
     *
     * @param activity 上下文
     * @param exitCallback 退出回调
     */
    public void showExitDialog(final Activity activity, final ExitDialog.OnExitCallback exitCallback) {
        // Unlike checkUpdate, an unusable activity returns without calling exitCallback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Every path that does not show the dialog calls exit(), so a failed lookup still lets the
        // app close.
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean rsp) {
                super.onSuccess(rsp);
                // A reply with data builds an ExitDialog that carries the caller's callback. A
                // reply without data leads straight to exit().
                if (!rsp.getError()) {
                    ExitTipBean exitBean = rsp.getJavaBean(ExitTipBean.class);
                    if (exitBean != null) {
                        ExitDialog exitDialog = new ExitDialog(activity, exitBean).setExitCallback(exitCallback);
                        DialogQueueManager.INSTANCE.addTask(activity, exitDialog, true);
                    } else if (exitCallback != null) {
                        // An empty body is treated the same as an error.
                        exitCallback.exit();
                    }
                } else {
                    if (exitCallback != null) {
                        exitCallback.exit();
                    }
                }
            }

            // A failed request also calls exit().
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (exitCallback != null) {
                    exitCallback.exit();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // Runs on the single-thread IO executor, so exit and notice requests run one after another
        // rather than side by side.
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appExitTip(HttpParamsUtils.getHttpParamsJson(null)), resultBeanCommonObserver);
            }
        });
    }

    /**
     * Uses notice mode 1 with no callback, so the fallback paths do nothing.
     */
    public void showIndexNoticeDialog(Activity activity) {
        showIndexNoticeDialog(activity, 1, null);
    }

    /**
     * 根据noticeMode和后台接口获取的noticeBean判断是否弹窗
     *
     * @param noticeMode     公告模式
     * @param noticeCallback 回调
     */
    public void showIndexNoticeDialog(final Activity activity, final int noticeMode, final IndexNoticeDialog.NoticeCallback noticeCallback) {
        // An unusable activity returns without calling the callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean rsp) {
                super.onSuccess(rsp);
                if (!rsp.getError()) {
                    // Stored on the shared instance, so a later call replaces it.
                    indexNoticeBean = rsp.getJavaBean(IndexNoticeBean.class);
                    if (indexNoticeBean != null) {
                        // The preference key is the notice id as text, and the value written later
                        // is the same text. A non-empty value therefore means this notice has been
                        // shown before.
                        String dismissInfo = SPUtils.getString(indexNoticeBean.getId() + "", "");
                        //已经弹过
                        if (!TextUtils.isEmpty(dismissInfo)) {
                            //是同一个公告Id
                            if (TextUtils.equals(String.valueOf(indexNoticeBean.getId()), dismissInfo)) {
                                // noticeRead is a field and this class never sets it back to
                                // false. Once true, it stays true for later notices too.
                                noticeRead = true;
                            }
                            // Seen before: whether to show again depends on isContinueUse in
                            // showIndexNotice.
                            showIndexNotice(activity, noticeMode, indexNoticeBean, noticeRead, noticeCallback);
                        } else {//第一次弹窗
                            // First time: the dialog is shown directly, not queued, and its id is
                            // recorded so later fetches take the branch above.
                            new IndexNoticeDialog(activity, indexNoticeBean, noticeMode)
                                    .setCallback(noticeCallback)
                                    .show();
                            //记录弹窗id
                            SPUtils.putString(indexNoticeBean.getId() + "", indexNoticeBean.getId() + "");
                        }
                    } else {
                        //后台无公告发布
                        if (noticeCallback != null) {
                            // Fallback for mode 1 is onOk; for modes 2 and 3 it is onQuit. Any
                            // other mode calls nothing.
                            if (noticeMode == 1) {
                                noticeCallback.onOk();
                            } else if (noticeMode == 2 || noticeMode == 3) {
                                noticeCallback.onQuit();
                            }
                        }

                    }
                } else {
                    // The server message is shown as a toast before the same fallback by mode.
                    ToastUtils.toast(rsp.getMsg());
                    if (noticeCallback != null) {
                        if (noticeMode == 1) {
                            noticeCallback.onOk();
                        } else if (noticeMode == 2 || noticeMode == 3) {
                            noticeCallback.onQuit();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request toasts the message and then uses the same fallback by mode.
                super.onFail(msg);
                ToastUtils.toast(msg);
                if (noticeCallback != null) {
                    if (noticeMode == 1) {
                        noticeCallback.onOk();
                    } else if (noticeMode == 2 || noticeMode == 3) {
                        noticeCallback.onQuit();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // noticeMode is sent with the request, so the server can return a different notice for
        // each mode.
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... objects) {
                Map<String, Object> map = new HashMap<>();
                map.put("noticeMode", noticeMode);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appNoticeIndex(HttpParamsUtils.getHttpParamsJson(map)), resultBeanCommonObserver);
            }
        });

    }


    /**
     * @param activity 上下文
     */
    public void showAuthRealName(Activity activity, final BonusCallback callback) {
        // An unusable activity is only logged; the callback is not called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d("pgaipc666", "实名认证弹框--->参数异常" + activity + (activity == null ? "" : "  -- " + activity.isFinishing() + "  --  " + activity.isDestroyed()));
            return;
        }
        // Maps dialog events onto BonusCallback: success becomes onSuccess, close becomes onSkip,
        // and failure becomes onFail.
        AuthRealNameDialog authRealNameDialog = new AuthRealNameDialog(activity, new AuthRealNameDialog.RealNameCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSuccess()");
                    callback.onSuccess();
                }
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSkip()");
                    callback.onSkip();
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onFail()");
                    // The dialog's own message is dropped, and a fixed failure text is passed
                    // instead.
                    callback.onFail("实名认证失败。");
                }
            }
        });
        authRealNameDialog.show();
    }

    /**
     *
     * @param activity 上下文
     * @param bgRes 背景图
     * @param timeCount 持续时间
     * @param callback 回调
     * @return 对话框
     */
    public ActivityNoticeWindow showActivityNoticeDialog(Activity activity, int bgRes, long timeCount, final ActivityNoticeWindow.NoticeActionListener callback){
        // The window is returned so the caller can close it before timeCount runs out.
        final ActivityNoticeWindow activityNoticeWindow = new ActivityNoticeWindow(activity, bgRes, timeCount);
        activityNoticeWindow.setOnDialogClickListener(callback);
        activityNoticeWindow.show();
        return activityNoticeWindow;
    }

    /**
     * 广告插屏
     * @param activity 上下文
     */
    public void showActivityChap(Activity activity){
        // As in showChap, the count goes up before the check and is not reset here. This method
        // has no SDK-type check.
        getInstance().activityShowDialogCount ++;
        // Uses the event-advertising thresholds, not the closePopChap ones, but the same ad
        // location and the same shared close time as showChap.
        if (getInstance().isActivityPopupDue()){
            QuickManager.INSTANCE.watchInterstitialVideo(activity, ContentConfig.mBaseFinalBean.getHzAdLocation().getClosedad(), false, new AdCallback() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFail(WZAdError wzAdError) {

                }

                @Override
                public void onAdShow(long adId) {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onReward(long adId) {

                }

                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdError(WZAdError error) {

                }

                @Override
                public void onAdReady(WzAdInfo info) {

                }
            });
        }
    }

    /**
     * 分享
     *
     * @param activity  上下文
     * @param callback  回调
     */
    public void showShareBonus(Activity activity, int type, String sceneParam, final BonusCallback callback) {
        // An unusable activity returns without calling the callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Always shares at the GAME location.
        ShareManager.INSTANCE.share(activity, ShareLoc.GAME, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                if (callback != null) {
                    Log.e("pgaipcdialogapi", "分享成功~~~");
                    callback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    // Cancel and error give the same localized failure text, so the caller cannot
                    // tell them apart.
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                }
            }

            @Override
            public void onError(String string) {
                if (callback != null) {
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                }
            }
        });
    }

    /**
     * @param activity  上下文
     */
    public void showShareDialog(Activity activity, HZShareListener listener) {
        // Hands the caller's listener straight to ShareManager without checking the activity.
        ShareManager.INSTANCE.share(activity, listener);
    }


    /**
     * @param activity 上下文
     */
    private void showIndexNotice(Activity activity, int noticeMode, IndexNoticeBean indexNoticeBean, boolean noticeRead , IndexNoticeDialog.NoticeCallback noticeCallback) {
        // isContinueUse 0 shows the notice every time it is fetched. 1 shows it only while
        // noticeRead is false. Any other value shows nothing and calls no callback.
        if (indexNoticeBean.getIsContinueUse() == 0) {//是否继续使用，0-不继续使用，1-继续使用
            new IndexNoticeDialog(activity, indexNoticeBean, noticeMode)
                    .setCallback(noticeCallback)
                    .show();
        } else if (indexNoticeBean.getIsContinueUse() == 1) {
            // Shown once more and recorded, the same as the first-time path in
            // showIndexNoticeDialog.
            if (!noticeRead) {//第一次提示
                new IndexNoticeDialog(activity, indexNoticeBean, noticeMode)
                        .setCallback(noticeCallback)
                        .show();
                //记录弹窗id
                SPUtils.putString(indexNoticeBean.getId() + "", indexNoticeBean.getId() + "");
            } else {
                // Already read: skips the dialog and uses the same fallback by mode as an empty
                // reply.
                if (noticeCallback != null) {
                    if (noticeMode == 1) {
                        noticeCallback.onOk();
                    } else if (noticeMode == 2 || noticeMode == 3) {
                        noticeCallback.onQuit();
                    }
                }
            }
        }
    }

    /**
     * Last notice parsed from a reply. It is shared by all calls on the singleton.
     */
    private IndexNoticeBean indexNoticeBean;
    /**
     * Set to true in showIndexNoticeDialog when the stored id matches; starts as false.
     */
    private boolean noticeRead = false;


    /**
     * 广告加倍接口回调
     */
    public interface BonusCallback {
        /**
         * onSuccess fires after real-name success or a share result; onSkip fires when the
         * real-name dialog is closed; onFail receives text ready to show.
         */
        void onSuccess();

        void onSkip();

        void onFail(String msg);
    }

    /**
     * 权限对话框
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public PermissionDialog showPermissionDialog(Activity activity, PermissionDialog.OnPermissionCallback callback) {
        // Shown directly and returned so the caller can dismiss it.
        PermissionDialog permissionDialog = new PermissionDialog(activity, callback);
        permissionDialog.show();
        return permissionDialog;
    }

    /**
     * 权限拒绝
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionRefuseDialog = new PermissionRefuseDialog(activity, callback);
        permissionRefuseDialog.show();
        return permissionRefuseDialog;
    }

    /**
     * 隐私协议
     *
     * @param activity    上下文
     * @param privacyCallback 回调
     */
    public PrivacyDialog showPrivacyDialog(Activity activity, PrivacyDialog.PrivacyCallback privacyCallback) {
        PrivacyDialog rtDialog = new PrivacyDialog(activity, privacyCallback);
        rtDialog.show();
        return rtDialog;
    }

    /**
     * 权限对话框
     *
     * @param activity 上下文
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String msg, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionDialog = new PermissionRefuseDialog(activity, msg, callback);
        // This overload queues the dialog instead of showing it, so it may appear after dialogs
        // already in the queue.
        DialogQueueManager.INSTANCE.addTask(activity, permissionDialog, true);
        return permissionDialog;
    }

    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String msg, boolean notDismiss, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionDialog = new PermissionRefuseDialog(activity, msg, notDismiss, callback);
        // Shown directly. notDismiss is passed through to the dialog unchanged.
        permissionDialog.show();
        return permissionDialog;
    }

    /**
     * @param activity 上下文
     * @param interceptType 弹框类型
     * @param exitsInfoVO 弹框信息
     */
    public void showIsActiveDialog(Activity activity, int interceptType, AppRecDetailVO exitsInfoVO) {
        // Shown directly. checkUpdate passes type 2 when the product is out of service.
        AppInterceptDialog interceptDialog = new AppInterceptDialog(activity, interceptType, exitsInfoVO);
        interceptDialog.show();
    }

    /**
     * The listener is set before show(), so the first button press already reaches it.
     */
    public void showInterceptDialog(Activity activity, int interceptType, InterceptBean recBean, InterceptDialog2.ButtonListener callback) {
        InterceptDialog2 interceptDialog2 = new InterceptDialog2(activity, interceptType, recBean);
        interceptDialog2.setButtonListener(callback);
        interceptDialog2.show();
    }

    /**
     * 检测是否触发误触任务
     */
    public boolean checkMistakeTask() {
        // Decides, from the mistake-touch config and mistakeTaskCount, whether the
        // accidental-touch task fires now. On true the count is reset.
        NewDynamicConfig.MistakeTouchConf conf = DataApi.getInstance().getMistakeTouchConf();
        if (conf == null) {
            return false;
        }
        int advertCount = conf.getMaxIntervalNum(); //最大看点击次数
        int minCount = conf.getMinIntervalNum(); //最小看点击次数
        Log.e("pgiapc666", " AdDialog 延时展示 " + advertCount + " -- " + minCount + " now " + mistakeTaskCount);
        // min and max both 0 turn the feature off, whatever the count is.
        if (advertCount == 0 && minCount == 0) {
            return false;
        }
        //超过最大值直接出弹窗
        // Outside [min, max): below the minimum waits, at or past the maximum fires. (Joined with
        // && the test held only for max < min, so a count past the maximum never fired again.)
        if (minCount > mistakeTaskCount || advertCount <= mistakeTaskCount) {
            // Below the minimum gives false. At or past the maximum fires and resets the count.
            // Example: min 3, max 6: count 2 gives false, count 6 gives true and resets to 0.
            if (mistakeTaskCount >= conf.getMaxIntervalNum()) {
                mistakeTaskCount = 0;
                return true;
            }
            return false;
        }
        // A new target is drawn on each call, so each check inside the window is a separate draw.
        // Example: min 3, max 6: target is 3, 4 or 5, so every check at counts 3 to 5 fires with
        // chance 1 in 3.
        Random random = new Random();
        int target;
        // Guards nextInt, which throws unless its bound is positive.
        if (conf.getMaxIntervalNum() <= conf.getMinIntervalNum()) {
            target = conf.getMinIntervalNum();
        } else {
            // nextInt(max - min) gives a value from 0 to max - min - 1, so the target is never
            // max; max itself is handled by the branch above.
            target = conf.getMinIntervalNum() + random.nextInt(conf.getMaxIntervalNum() - conf.getMinIntervalNum());
        }
        // No match returns false and keeps the count. If addMistakeTask then raises it to max, the
        // next check fires for certain.
        if (target == mistakeTaskCount) {
            mistakeTaskCount = 0;
            return true;
        }
        return false;
    }


    /**
     * Each call moves the count checkMistakeTask compares against by one; there is no upper limit
     * here.
     */
    public void addMistakeTask() {
        mistakeTaskCount++;
    }

    /**
     * Current count, for callers that show or log progress.
     */
    public int getMistakeTask() {
        return mistakeTaskCount;
    }

    /**
     * Private and used by no method in this class.
     */
    private interface BonusActionCallback {
        void videoClose();

        void onSuccess(String orderId, boolean isReward);

        void onFail(String errorMsg);
    }

}
