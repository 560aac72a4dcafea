/*
 * Decides whether to show a recommendation dialog listing app nodes. It combines server settings
 * with today's counters from TodaySpUtils. fetchConfig stores the server settings in the shared
 * config field. startTimer repeatedly calls tryShowRecommend, which fetches the node list and
 * applies a daily show limit. showDialog then applies a click cap and requires at least one
 * earnings check before it queues the dialog. A caller's DismissCallback is told when an attempt
 * ends without a dialog or when the dialog is dismissed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.RecommendedNodesDialog;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Single instance built lazily through the holder class, which the JVM initialises once on first
 * use of getInstance.
 */
public class RecommendNodesHelper {

    /**
     * Periodic timer owned by startTimer and cleared by cancelTimer; the retry in scheduleRetry
     * uses RxTimerUtils.get() instead and never touches this field.
     */
    private RxTimerUtils timer;

    /**
     * Null until fetchConfig first succeeds. While null, every check in showDialog except
     * isEstimateReduced returns false, so only RiskManager can let the dialog open.
     */
    public RecommendNodesCfgBean config;
    private DismissCallback dismissCallback;

    /**
     * Most recently created dialog, kept so showDialog can refuse to open a second one while it is
     * still showing.
     */
    private RecommendedNodesDialog dialog;
    public long timestamp;
    /**
     * Replaced by the server limitnum whenever that is positive, and keeps the last such value
     * afterwards; it is not reset to 3.
     */
    private int showLimit = 3; //一天限制展示几次

    private RecommendNodesHelper() {
    }

    public static RecommendNodesHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final RecommendNodesHelper instance = new RecommendNodesHelper();
    }

    /**
     * Returns this so the setter can be chained after getInstance().
     */
    public RecommendNodesHelper setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public void refresh() {
        fetchConfig();
    }

    /**
     * Runs fetchConfig again when the 10000L timer fires. Each later failure schedules another
     * retry, so failures keep retrying for as long as they continue.
     */
    private void scheduleRetry() {
        RxTimerUtils.get().timer(10000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                RecommendNodesHelper.this.fetchConfig();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only onFail schedules a retry; a response that arrives with its error flag set leaves config
     * unchanged and does not retry.
     */
    public void fetchConfig() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    config = response.getJavaBean(RecommendNodesCfgBean.class);
                    if (config != null) {
                        // Seeds today's "clickPopopDownload" counter with the server's click
                        // count, which showDialog compares against popupMaxClickNum.
                        TodaySpUtils.putInt("clickPopopDownload", config.getClickNum());
                    }
                }
            }

            @Override
            public void onFail(String errorString) {
                super.onFail(errorString);
                scheduleRetry();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appRecAppCfg(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    /**
     * Each tick passes a null bean, scene 0 and no callback. With a null bean,
     * isTaskEstimateReduced and isTaskAmountReduced return false, so only the ad-count, eCPM and
     * risk checks can open the dialog.
     */
    public void startTimer(final Activity activity) {
        NewDynamicConfig configNew = DynamicConfigManager.getInstance().getConfig();
        if (configNew != null && configNew.getPopapp() != null && configNew.getPopapp().getPopUpWindow() != null && configNew.getPopapp().getPopUpWindow().getIntervaltime() > 0) {
            long intervalTime = configNew.getPopapp().getPopUpWindow().getIntervaltime();
            LogUtil.debug5("高价值产品列表间隔N秒推一次时间：" + intervalTime);
            // Stops any earlier timer first, so repeated calls never leave two intervals running;
            // when the interval is missing or not positive, this line is skipped and an existing
            // timer keeps running.
            cancelTimer();
            timer = new RxTimerUtils();
            timer.interval(intervalTime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    tryShowRecommend(activity, null, 0, null);
                }

                @Override
                public void onComplete() {

                }
            });
        }


    }

    /**
     * Null-guarded and clears the field, so calling it twice or before startTimer is harmless.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The callback receives the parsed bean on success, and null when the response carries its
     * error flag or the request fails; a failure also shows the error text as a toast.
     */
    public void fetchNodes(final NodesCallback callback) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    RecommendNodesBean node = response.getJavaBean(RecommendNodesBean.class);
                    if (callback != null) {
                        callback.onNodes(node);
                    }
                } else {
                    if (callback != null) {
                        callback.onNodes(null);
                    }
                }
            }

            @Override
            public void onFail(String errorString) {
                super.onFail(errorString);
                ToastUtils.toast(errorString);
                if (callback != null) {
                    callback.onNodes(null);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appRecAppList(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });

    }

    /**
     * A null or empty node list ends the attempt with onDone. Otherwise today's "limitnum" count
     * is compared with showLimit. For example, a count of 3 against a limit of 3 fails 3 < 3, so
     * the dialog is skipped and action type 5 is reported.
     */
    public void tryShowRecommend(final Activity activity, final BonusResultBean bean, final int scene, final DismissCallback dismissCallback) {

        fetchNodes(new NodesCallback() {
            @Override
            public void onNodes(RecommendNodesBean node) {
                if (node != null && node.getList() != null && node.getList().size() > 0) {
                    NewDynamicConfig configNew = DynamicConfigManager.getInstance().getConfig();
                    // Only a positive server limit overrides the field; 0 or a missing config
                    // leaves the previous value in place.
                    if (configNew != null && configNew.getPopapp() != null && configNew.getPopapp().getPopUpWindow() != null && configNew.getPopapp().getPopUpWindow().getLimitnum() > 0) {
                        showLimit = configNew.getPopapp().getPopUpWindow().getLimitnum();
                    }
                    int curItemCount = TodaySpUtils.getInt("limitnum", 0);
                    LogUtil.debug5("今日已显示次数:" + curItemCount + "---配置次数：" + showLimit);
                    if (curItemCount < showLimit) {
                        showDialog(activity, bean, scene, dismissCallback);
                    } else {
                        if (dismissCallback != null) {
                            dismissCallback.onDone();
                        }
                        // Per reportRecommend's parameter doc, action type 5 means not shown
                        // because of the limit; the values are passed positionally into the id,
                        // version code, version name and package name slots.
                        reportRecommend(0, HzParameter.getNetType(), HzParameter.getImei(), 5, AppInfo2.getActivityName(activity));
                    }
                } else {
                    if (dismissCallback != null) {
                        dismissCallback.onDone();
                    }
                }
            }
        });
    }

    private void showDialog(final Activity activity, final BonusResultBean bean, int scene, final DismissCallback dismissCallback) {

        // Returns without calling dismissCallback, so a caller waiting for onDone gets no signal
        // when a dialog is already up.
        Dialog shownDialog = this.dialog;
        if (shownDialog != null && shownDialog.isShowing()) {
            return;
        }

        RecommendNodesCfgBean config = this.config;

        // The cap applies only when popupMaxClickNum is positive. Either count reaching it blocks
        // the dialog: with a max of 3, clickNum 1 and a stored count of 3, the dialog is blocked.
        if (config != null && config.getPopupMaxClickNum() > 0) {
            if (config.getClickNum() >= config.getPopupMaxClickNum()
                    || TodaySpUtils.getInt("clickPopopDownload", 0) >= config.getPopupMaxClickNum()) {
                LogUtil.debug5("单日推荐点击数大于最大点击上限");
                if (dismissCallback != null) {
                    dismissCallback.onDone();
                }
                return;
            }
        }

        // The dialog opens only if at least one of these nine checks is true; when all are false
        // the attempt ends with onDone.
        if (!isRewardEcpmLow() && !isFullEcpmLow() && !isWatchAdNumReached() && !isTaskEstimateReduced(bean) && !isTaskAmountReduced(bean) && !isBannerEcpmLow() && !isInterstitialEcpmLow()
                && !isInfoFlowEcpmLow() && !isEstimateReduced()) {
            LogUtil.debug5("ecpm平均值未到达条件");
            if (dismissCallback != null) {
                dismissCallback.onDone();
            }
            return;
        }

        dialog = new RecommendedNodesDialog(activity, bean, scene);
        // The dialog goes through DialogQueueManager rather than being shown here, and the
        // listener is attached after queueing.
        DialogQueueManager.INSTANCE.addTask(activity, dialog);
        dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // The caller's callback fires on dismiss, which is the signal for the branch that
                // actually showed a dialog.
                if (dismissCallback != null) {
                    dismissCallback.onDone();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onResume() {
            }
        });
    }


    /**
     * banner平均ecpm是否不高于配置值
     */
    public boolean isBannerEcpmLow() {
        // Reads today's ';'-terminated list, drops the last ';' and splits it. It then averages
        // the first getCheckBannerNum entries to two places and returns true when that average is
        // at or below a positive threshold. For example, "10;20;30;" with a count of 2 and a
        // threshold of 16 sums to 30 and averages 15.00, which gives true. A string without a
        // trailing ';', too few entries, or a threshold of 0 gives false.
        String str = TodaySpUtils.getString("bannerEcpm", "");
        RecommendNodesCfgBean bean = RecommendNodesHelper.getInstance().config;
        if (bean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            String substring = str.substring(0, str.length() - 1);
            String[] split = substring.split(";");
            double countBannerEcpm = 0;
            double avgBannerEcpm;
            if (split.length >= bean.getCheckBannerNum()) {
                if (bean.getAvgBannerEcpm() > 0) {
                    for (int i = 0; i < bean.getCheckBannerNum(); i++) {
                        // Entries must parse as doubles; a non-numeric entry throws
                        // NumberFormatException out of the check.
                        double pinjunjiaziEcpm = Double.parseDouble(split[i]);
                        countBannerEcpm += pinjunjiaziEcpm;
                    }
                    LogUtil.debug5("bannerEcpm banner计数:" + countBannerEcpm);
                    // A check count of 0 passes the length test, skips the loop and reaches
                    // divideScale with a zero divisor, where BigDecimal.divide throws
                    // ArithmeticException.
                    avgBannerEcpm = divideScale(countBannerEcpm, bean.getCheckBannerNum(), 2);
                    LogUtil.debug5("bannerEcpm 平均" + avgBannerEcpm);
                    if (avgBannerEcpm <= bean.getAvgBannerEcpm()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 插屏平均ecpm是否不高于配置值
     */
    public boolean isInterstitialEcpmLow() {
        // Follows the same steps as isBannerEcpmLow, using the "InterstitialEcpm" key with
        // getCheckInterstitialNum and getAvgInterstitialEcpm.
        String str = TodaySpUtils.getString("InterstitialEcpm", "");
        RecommendNodesCfgBean bean = RecommendNodesHelper.getInstance().config;
        if (bean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            String substring = str.substring(0, str.length() - 1);
            String[] split = substring.split(";");
            double countInterstitialEcpm = 0;
            double avgInterstitialEcpm;
            if (split.length >= bean.getCheckInterstitialNum()) {
                if (bean.getAvgInterstitialEcpm() > 0) {
                    for (int i = 0; i < bean.getCheckInterstitialNum(); i++) {
                        double pinjunjiaziEcpm = Double.parseDouble(split[i]);
                        countInterstitialEcpm += pinjunjiaziEcpm;
                    }
                    LogUtil.debug5("bannerEcpm banner计数:" + countInterstitialEcpm);
                    avgInterstitialEcpm = divideScale(countInterstitialEcpm, bean.getCheckInterstitialNum(), 2);
                    LogUtil.debug5("bannerEcpm 平均" + avgInterstitialEcpm);
                    if (avgInterstitialEcpm <= bean.getAvgInterstitialEcpm()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 信息流平均ecpm是否不高于配置值
     */
    public boolean isInfoFlowEcpmLow() {
        // Follows the same steps as isBannerEcpmLow, using the "infoFlowEcpm" key with the feed
        // check count and feed threshold.
        String str = TodaySpUtils.getString("infoFlowEcpm", "");
        RecommendNodesCfgBean bean = RecommendNodesHelper.getInstance().config;
        if (bean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            String substring = str.substring(0, str.length() - 1);
            String[] split = substring.split(";");
            double countInfoFlowEcpm = 0;
            double avgBannerEcpm;
            if (split.length >= bean.getCheckFeedNum()) {
                if (bean.getAvgFeedEcpm() > 0) {
                    for (int i = 0; i < bean.getCheckFeedNum(); i++) {
                        double pinjunjiaziEcpm = Double.parseDouble(split[i]);
                        countInfoFlowEcpm += pinjunjiaziEcpm;
                    }
                    LogUtil.debug5("信息流Ecpm countInfoFlowEcpm:" + countInfoFlowEcpm);
                    avgBannerEcpm = divideScale(countInfoFlowEcpm, bean.getCheckFeedNum(), 2);
                    LogUtil.debug5("信息流Ecpm avgBannerEcpm" + avgBannerEcpm);
                    if (avgBannerEcpm <= bean.getAvgFeedEcpm()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 激励视频平均ecpm是否不高于配置值
     */
    public boolean isRewardEcpmLow() {
        // Follows the same steps as isBannerEcpmLow, using the "rewardEcpm" key with
        // getCheckVideoNum and getAvgVideoEcpm.
        String str = TodaySpUtils.getString("rewardEcpm", "");
        RecommendNodesCfgBean bean = RecommendNodesHelper.getInstance().config;
        if (bean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            String substring = str.substring(0, str.length() - 1);
            String[] split = substring.split(";");
            double countRewardEcpm = 0;
            if (split.length >= bean.getCheckVideoNum()) {
                double avRewardEcpm;
                if (bean.getAvgVideoEcpm() > 0) {
                    for (int i = 0; i < bean.getCheckVideoNum(); i++) {
                        double pinjunjiaziEcpm = Double.parseDouble(split[i]);
                        countRewardEcpm += pinjunjiaziEcpm;
                    }
                    LogUtil.debug5("激励ecpm countRewardEcpm:" + countRewardEcpm);
                    avRewardEcpm = divideScale(countRewardEcpm, bean.getCheckVideoNum(), 2);
                    LogUtil.debug5("激励ecpm avRewardEcpm:" + avRewardEcpm);
                    if (avRewardEcpm <= bean.getAvgVideoEcpm()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 由阅读状态判定预估收益是否已受限
     */
    public boolean isEstimateReduced() {
        // Depends only on RiskManager and not on config, so it is the only check in showDialog
        // that can pass before fetchConfig succeeds.
        return RiskManager.getInstance().isLimitAll();
    }

    /**
     * 任务页预估收益，配置预估收益降低%,用户阅读预估收益降低到多少百分比以下后，弹出产品
     */
    public boolean isTaskEstimateReduced(BonusResultBean taskEstimateBean) {
        // Needs both a bean and config, and a positive configured rate. For example, a configured
        // 50 and a real rate of 40 gives true, while a real rate of 60 gives false.
        if (taskEstimateBean == null || config == null) {
            return false;
        }
        if (config.getTaskEstimateReduceRate() > 0) {
            double taskEstimate = taskEstimateBean.getTaskEstimateReduceRateReal();
            if (taskEstimate <= config.getTaskEstimateReduceRate()) {
                return true;
            }
        }
        return false;
    }

    //预估金额判定降低百分比
    public boolean isTaskAmountReduced(BonusResultBean taskEstimateBean) {
        // Has the same shape as isTaskEstimateReduced, comparing getTaskAmountReduceRateReal
        // against a positive getTaskAmountReduceRate.
        if (taskEstimateBean != null && config != null) {
            if (config.getTaskAmountReduceRate() > 0) {
                double taskAmount = taskEstimateBean.getTaskAmountReduceRateReal();
                if (taskAmount <= config.getTaskAmountReduceRate()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 单日观看激励视频数是否达到配置数
     */
    public boolean isWatchAdNumReached() {
        // True once today's "watchAdNumSp" count reaches a positive configured number; a stored 5
        // against a configured 5 gives true.
        if (config != null) {
            if (config.getWatchAdNum() > 0) {
                int watchAdNumSp = TodaySpUtils.getInt("watchAdNumSp", 0);
                LogUtil.debug5("单日观看激励视频数：" + watchAdNumSp + "----配置数：" + config.getWatchAdNum());
                if (watchAdNumSp >= config.getWatchAdNum()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 全屏视频平均ecpm是否不高于配置值
     */
    public boolean isFullEcpmLow() {
        // Follows the same steps as isBannerEcpmLow, using the "fullEcpm" key with
        // getCheckFullVideoNum and getAvgFullVideoEcpm.
        String str = TodaySpUtils.getString("fullEcpm", "");
        RecommendNodesCfgBean bean = RecommendNodesHelper.getInstance().config;
        if (bean == null) {
            return false;
        }
        if (!TextUtils.isEmpty(str) && str.endsWith(";")) {
            String substring = str.substring(0, str.length() - 1);
            String[] split = substring.split(";");
            double countFullEcpm = 0;
            double avFullEcpm;
            if (split.length >= bean.getCheckFullVideoNum()) {
                if (bean.getAvgFullVideoEcpm() > 0) {
                    for (int i = 0; i < bean.getCheckFullVideoNum(); i++) {
                        double pinjunjiaziEcpm = Double.parseDouble(split[i]);
                        countFullEcpm += pinjunjiaziEcpm;
                    }
                    LogUtil.debug5("全屏ecpm countFullEcpm:" + countFullEcpm);
                    avFullEcpm = divideScale(countFullEcpm, bean.getCheckFullVideoNum(), 2);
                    LogUtil.debug5("全屏ecpm avFullEcpm:" + avFullEcpm);
                    if (avFullEcpm <= bean.getAvgFullVideoEcpm()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public double divideScale(double amount, double total, int accuracy) {
        if (accuracy < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays exactly 0.1 instead of its
        // binary expansion.
        BigDecimal b1 = BigDecimal.valueOf(amount);
        BigDecimal b2 = BigDecimal.valueOf(total);
        // HALF_DOWN rounds an exact tie toward zero, so 0.25 / 2 = 0.125 becomes 0.12; a total of
        // 0 makes divide throw ArithmeticException.
        return b1.divide(b2, accuracy, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * @param recAppId          app的id
     * @param recAppVersionCode app的版本号
     * @param recAppVersionName app的版本名
     * @param actionType        行为类型，5：限制次数不展示
     * @param recAppPackageName 包名
     */
    public void reportRecommend(int recAppId, int recAppVersionCode, String recAppVersionName, int actionType, String recAppPackageName) {
        // The report needs no result; the observer only forwards to CommonObserver, so success or
        // failure changes no state here.
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
            }

            @Override
            public void onFail(String errorString) {
                super.onFail(errorString);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The parameter map is built on the IO thread from the captured arguments and
                // passed through HttpParamsUtils with the request.
                Map<String, Object> map = new HashMap<>();
                map.put("recAppId", recAppId);
                map.put("recAppVersionCode", recAppVersionCode);
                map.put("recAppVersionName", recAppVersionName);
                map.put("actionType", actionType);
                map.put("recAppPackageName", recAppPackageName);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appRecAppReport(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }


    /**
     * Signalled when a show attempt ends without a dialog, or when a shown dialog is dismissed.
     */
    public interface DismissCallback {
        void onDone();
    }

    /**
     * Receives null on any failed or error-flagged fetch, so implementations must handle a null
     * node.
     */
    public interface NodesCallback {
        void onNodes(RecommendNodesBean node);
    }
}
