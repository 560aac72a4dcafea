/*
 * Schedules two kinds of inner ads: an interstitial on a countdown, and a mixed ad shown after
 * every N page switches. The countdown runs on an RxTimerUtils timer whose delay comes from a
 * start time persisted in SPUtils, so a restarted timer keeps counting from that time. When it
 * fires, checkAndShowTimerAd shows the ad if AppEventManager is idle, and otherwise queues a
 * TIMER_AD event. checkPageChangedAd counts switches and refreshes the weak Activity reference
 * that both ad paths show from. onFirstPageEnter must run first to set that reference and start
 * the countdown; one shared instance comes from getInstance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.innerad;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;

/**
 * 定时广告与页面切换广告管理器
 * 说明：每当页面切换计数达到配置间隔（pageIntervalNum）的倍数时触发页面切换广告展示。
 */
public class TimerPageAdManager {
    /* Activity 弱引用 */
    private WeakReference<Activity> activityRef;
    /* 记录定时广告展示信息的键 */
    private final String timerAdRecordKey = "inner_timer_ad_show_record";
    /* 记录页面切换广告展示信息的键 */
    private final String pageAdRecordKey = "inner_page_ad_show_record";
    /* 记录定时广告上次展示时间的键 */
    private final String lastTimeKey = "inner_timer_last_time";
    /* 页面切换计数 */
    int pageSwitchCount = 0;

    /**
     * 检查并处理定时广告展示逻辑
     */
    private void checkAndShowTimerAd() {
        // 检查 mActivity 是否有效（为空、已销毁或正在结束），任一条件不满足则重新启动定时广告
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            // Because lastTimeKey still holds the earlier start time, the restarted countdown is
            // usually clamped to the 30-second floor in computeIntervalTime, so an invalid page is
            // checked again about every 30 seconds rather than after a full interval.
            LogUtil.error5("Inner", "[定时广告] mActivity 无效");
            // 重新启动定时广告，保证计时器不会因失效条件而停止
            this.startTimerAd();
            return;
        }

        // 如果应用不在前台，不显示广告，重新开始计时
        if (!XUtil.getActivityLifecycleHelper().isRunningForeground()) {
            LogUtil.error5("Inner", "[定时广告] 应用不在前台");
            this.startTimerAd();
            return;
        }

        // No new countdown is scheduled on the non-idle path below, and the hasEvent check keeps
        // this method from adding a second TIMER_AD to the queue.
        final AppEventManager appStatusManager = AppEventManager.INSTANCE;

        if (appStatusManager.isIdle()) {
            // 系统处于空闲状态，显示定时广告并更新系统状态
            LogUtil.error5("Inner", "[定时广告] 当前空闲状态，展示广告");
            // The status changes before showing, so a page-switch check that runs meanwhile sees a
            // non-idle state and queues its ad instead of showing a second one.
            appStatusManager.setNewStatus(AppEventManager.AppStatus.TIMER_AD);
            showTimerAd();
        } else {
            // 系统非空闲状态，如果事件队列中没有定时广告事件，则添加该事件
            if (!appStatusManager.hasEvent(AppEventManager.AppEvent.TIMER_AD)) {
                LogUtil.error5("Inner", "[定时广告] 当前非空闲状态---" + appStatusManager.getAppStatus() + "，加入事件队列");
                appStatusManager.addEvent(AppEventManager.AppEvent.TIMER_AD);
            }
        }
    }

    /**
     * 计算定时广告触发的间隔时间
     *
     * @return 计算后的间隔时间，单位毫秒
     */
    private long computeIntervalTime() {
        // The configured interval, or 60 seconds when missing or not positive, is reduced by the
        // time since the persisted start, with a floor of 30 seconds.
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        long delay;
        if (isTimerAdIntervalValid(dynamicConfig)) {
            delay = dynamicConfig.getAdcontrol().getTimerAd().getIntervalTime();
        } else {
            delay = 60 * 1000L;
        }
        LogUtil.debug4("Inner", "[定时广告]后台配置的定时时间 delay：" + delay);
        long lastTime = SPUtils.getLong(lastTimeKey, 0L);
        long currentTime = DateUtils.getNowMills();
        LogUtil.debug4("Inner", "[定时广告] lastTime：" + lastTime);
        // Example: with an interval of 120000 ms and a start 50000 ms ago, the delay is 70000.
        // With a start 100000 ms ago it would be 20000, which is raised to 30000.
        if (lastTime > 0) {
            long interval = currentTime - lastTime;
            LogUtil.debug4("Inner", "[定时广告]间隔：" + interval);
            delay = delay - interval;
            if (delay < 30 * 1000L) {
                delay = 30 * 1000L;
            }
        } else {
            // Without a stored start, now becomes the start of a fresh countdown and the full
            // interval is returned.
            SPUtils.putLong(lastTimeKey, currentTime);
        }
        return delay;
    }

    /**
     * 判断动态配置中是否存在定时广告配置
     *
     * @param dynamicConfig 动态配置对象
     * @return 如果存在定时广告配置，则返回 true，否则返回 false
     */
    private boolean isTimerAdConfigPresent(NewDynamicConfig dynamicConfig) {
        // Unlike isTimerAdIntervalValid this ignores the interval value; only the page-switch path
        // uses it.
        return dynamicConfig != null
                && dynamicConfig.getAdcontrol() != null
                && dynamicConfig.getAdcontrol().getTimerAd() != null;
    }

    /**
     * 判断动态配置中是否存在有效的定时广告间隔时间
     *
     * @param dynamicConfig 动态配置对象
     * @return 如果存在定时广告配置且间隔时间大于 0，则返回 true，否则返回 false
     */
    private boolean isTimerAdIntervalValid(NewDynamicConfig dynamicConfig) {
        return dynamicConfig != null
                && dynamicConfig.getAdcontrol() != null
                && dynamicConfig.getAdcontrol().getTimerAd() != null && (dynamicConfig.getAdcontrol().getTimerAd().getIntervalTime() > 0);
    }


    // ===================== 定时广告处理 =======================


    /**
     * 启动定时广告逻辑
     */
    private void startTimerAd() {
        LogUtil.debug4("Inner", "[定时广告]------------startTimerAd-----------");
        long delay = computeIntervalTime();//通过lastTime计算
        LogUtil.debug4("Inner", "[定时广告]实际定时间隔时间 delay：" + delay);
        // Cancelling first keeps at most one countdown pending through this field; the new handle
        // is kept so stopTimerAd can cancel it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = RxTimerUtils.get();
        timer.timer(delay, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                LogUtil.debug4("Inner", "[定时广告]----------doNext-------------");
                // 定时任务触发后进入广告检查流程
                checkAndShowTimerAd();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Handle of the pending countdown, or null before the first start and after stopTimerAd.
     */
    RxTimerUtils timer;

    /**
     * When the interval is invalid, a 20-second one-shot calls this method again. That retry
     * handle is not stored in timer, so stopTimerAd does not cancel it.
     */
    public void retryStartTimerAd() {
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (!isTimerAdIntervalValid(dynamicConfig)) {
            LogUtil.error5("Inner", "[定时广告]定时启动失败->dynamicConfig无效");
            RxTimerUtils.get().timer(20 * 1000L, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    retryStartTimerAd();
                }

                @Override
                public void onComplete() {

                }
            });
            // While the config stays unusable, a pending timer is kept instead of rescheduled.
            if (timer != null) {
                return;
            }
        }
        // Also reached with an invalid config when no countdown exists yet; computeIntervalTime
        // then falls back to 60 seconds.
        startTimerAd();
    }


    /**
     * 停止定时广告逻辑
     */
    public void stopTimerAd() {
        // Cancels only the countdown in timer; the stored start time stays, so a later start
        // resumes from it.
        LogUtil.debug4("Inner", "[定时广告]------------stopTimerAd-----------");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 显示定时广告，同时重置上次展示时间记录
     */
    public void showTimerAd() {
        // 校验 Activity 是否有效
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            LogUtil.debug4("Inner", "[定时广告] 页面无效，无法展示定时广告");
            // Callers set TIMER_AD before calling, so the status goes back to IDLE here. No
            // countdown is restarted on this path.
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        // Clearing the start means the next startTimerAd records a fresh start and waits the full
        // interval.
        SPUtils.putLong(lastTimeKey, 0L);

        LogUtil.debug4("Inner", "[定时广告] 展示广告");

        // 正在展示激励视频时不展示定时插屏，重新开始计时
        if (QuickManager.INSTANCE.isShowRewardAd) {
            // In this branch only the countdown restarts; the status stays at the TIMER_AD value
            // set by the caller.
            LogUtil.debug4("Inner", "[定时广告] 真正展示激励视频，定时插屏重新计时");
            startTimerAd();
        } else {//展示定时插屏。
            // Only the close, show-failed and load-failed callbacks restart the countdown and
            // return the status to IDLE.
            AdManager.getInstance().showAd(activityRef.get(), false, ContentConfig.mBaseFinalBean.getHzAdLocation().getTimerad(), new AdCallback() {
                @Override
                public void onAdStart() {
                }

                @Override
                public void onAdShow(WzAdInfo wzAdInfo) {
                    LogUtil.debug4("Inner", "[定时广告]广告展示成功");
                }

                @Override
                public void onAdClose(long showTime) {
                    LogUtil.debug4("Inner", "[定时广告]广告关闭");
                    startTimerAd();//开始一轮新的定时插屏
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                @Override
                public void onReward(long rewardTime) {
                }

                @Override
                public void onAdShowFailed(WZAdError error) {
                    LogUtil.error5("Inner", "[定时广告]广告展示失败");
                    startTimerAd();//开始一轮新的定时插屏
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoadFailed(WZAdError error) {
                    LogUtil.error5("Inner", "[定时广告]广告加载失败");
                    startTimerAd();//开始一轮新的定时插屏
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdComplete() {

                }
            });
        }
    }

    // ========================= 页面切换广告逻辑 =========================

    /**
     * 检查并展示页面切换广告
     *
     * @param activity 调用检查的 Activity
     */
    public synchronized void checkPageChangedAd(Activity activity) {
        // The method lock and this class lock are both held, so count updates from different
        // threads do not interleave.
        synchronized (TimerPageAdManager.class) {
            // The Activity is stored before config validation, so even a rejected call updates the
            // page that the timer ad will use.
            activityRef = new WeakReference<>(activity);
            LogUtil.debug4("Inner", "[页面切换广告]------------checkPageChangedAd-----------");
            final NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
            // 校验动态配置有效性
            if (!isTimerAdConfigPresent(dynamicConfig) || dynamicConfig.getAppIn() == null || dynamicConfig.getAppIn().getPage() == null) {
                // Page ads also need the timer-ad config present. When this returns, the switch is
                // not counted.
                LogUtil.error5("Inner", "[页面切换广告] 失败 --> dynamicConfig无效");
                return;
            }

            final int pageIntervalNum = dynamicConfig.getAppIn().getPage().getIntervalNum();
            LogUtil.debug4("Inner", "[页面切换广告] 切换进度 :" + pageSwitchCount + "/" + pageIntervalNum);
            // 每当页面切换计数达到配置阈值（pageIntervalNum）的倍数时触发广告。
            int finalinterval = pageIntervalNum == 0 ? 20 : pageIntervalNum;//未配置时使用默认值 20
            // Example: with an interval of 5, switches 5, 10, 15… trigger, and a configured 0
            // becomes 20. The "> 0" check stops triggering once the count overflows into
            // negatives.
            if (++pageSwitchCount > 0 && pageSwitchCount % finalinterval == 0) {
                final AppEventManager appStatusManager = AppEventManager.INSTANCE;
                if (appStatusManager.isIdle()) {
                    LogUtil.error5("Inner", "[页面切换广告] 空闲状态  展示广告");
                    // 系统处于空闲状态，显示页面切换广告并更新系统状态
                    appStatusManager.setNewStatus(AppEventManager.AppStatus.PAGE_AD);
                    showPageSwitchAd();
                } else {
                    LogUtil.error5("Inner", "[页面切换广告] 非空闲状态---" + appStatusManager.getAppStatus() + "  加入事件队列");
                    // 系统非空闲状态，如果队列中无页面广告事件，则添加该事件

                    if (!appStatusManager.hasEvent(AppEventManager.AppEvent.PAGE_AD)) {
                        appStatusManager.addEvent(AppEventManager.AppEvent.PAGE_AD);
                    }
                    // 切换次数已达两个间隔周期以上仍未展示时，移除事件并恢复空闲状态
                    if (pageSwitchCount / finalinterval >= 2) {
                        // Example: with an interval of 5, a switch at count 10 while still busy
                        // drops the queued PAGE_AD and forces IDLE, whatever status another ad
                        // set. The count keeps rising, because only onAdShow resets it.
                        appStatusManager.removeEvent(AppEventManager.AppEvent.PAGE_AD);
                        appStatusManager.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                }
            }
        }
    }


    /**
     * Entry point: keeps the first page and starts the countdown, retrying until the config has a
     * valid interval.
     */
    public void onFirstPageEnter(Activity fristActivity) {
        activityRef = new WeakReference<>(fristActivity);
        LogUtil.debug4("Inner", "[定时广告]------------frist startTimerAd-----------");
        retryStartTimerAd();
    }


    /**
     * Does nothing until a page reference exists. The restart resumes from the persisted start, so
     * it does not grant a new full interval.
     */
    public void resumeTimerAd() {
        if (activityRef != null && activityRef.get() != null) {
            stopTimerAd();
            startTimerAd();
        }
    }

    /**
     * 展示页面切换广告，展示成功后重置页面切换计数
     */
    public void showPageSwitchAd() {
        // 校验 Activity 是否有效
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            LogUtil.debug4("Inner", "[页面切换广告] 页面无效，无法展示页面切换广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        // The three counts default to zero when the timer-ad config is missing. With it present
        // they are read from the appIn page config and passed to showMixAd.
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        int rewardAdCount = 0;
        int fullScreenVideoCount = 0;
        int interstitialCount = 0;
        if (isTimerAdConfigPresent(dynamicConfig)) {
            rewardAdCount = dynamicConfig.getAppIn().getPage().getShowRewardVideoAdNum();
            fullScreenVideoCount = dynamicConfig.getAppIn().getPage().getShowFullVideoAdNum();
            interstitialCount = dynamicConfig.getAppIn().getPage().getShowInterstitialAdNum();
        }

        // pageAdRecordKey is passed to showMixAd as its record key; the timer path does not use
        // this key.
        QuickManager.INSTANCE.showMixAd(activityRef.get(),pageAdRecordKey, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch(), rewardAdCount, fullScreenVideoCount, interstitialCount, new AdLoadListener() {
            @Override
            public void onAdClick(int adType) {

            }

            @Override
            public void onAdShow(int type, WzAdInfo wzAdInfo) {
                // Only a successful show resets the count; failures leave it rising toward the
                // two-cycle check in checkPageChangedAd.
                LogUtil.debug4("Inner", "[页面切换广告]广告展示成功 adType：" + type);
                //展示完页面切换广告的时候，页面切换次数重新计算
                pageSwitchCount = 0;
            }

            @Override
            public void onAdClose(int adType) {
                LogUtil.debug4("Inner", "[页面切换广告]广告关闭adType: " + adType);
                // Returning to IDLE lets the next countdown or page-switch check show its ad right
                // away instead of queueing.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onAdFailed(int adType, String errorMsg) {
                LogUtil.error5("Inner", "[页面切换广告]广告展示失败 adType: " + adType + ", errorMsg: " + errorMsg);
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }
        });
    }

    // ========================= 单例模式实现 =========================
    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, which creates the single
         * instance lazily, and the JVM makes it thread-safe.
         */
        private static final TimerPageAdManager INSTANCE = new TimerPageAdManager();
    }

    private TimerPageAdManager() {
        // 私有构造
    }

    public static TimerPageAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
