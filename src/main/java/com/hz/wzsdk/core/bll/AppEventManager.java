/*
 * Coordinates the SDK's ad and popup requests and tracks how long the user stays without touching
 * the screen. Requests wait in a queue of AppEvent values. setNewStatus keeps a stack of active
 * AppStatus values and notifies registered AppStatusListeners. The enum registers itself as a
 * listener in its constructor, so each transition to IDLE reaches its own changeToIdle. After a
 * delay, that method takes the highest-priority queued event and acts on it. A separate repeating
 * timer, driven by touch, resume and pause strings from the event bus, adds 5000 ms to stayTime
 * every 5 seconds.
 */
package com.hz.wzsdk.core.bll;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序事件管理类，负责各种广告弹窗的互斥和排序
 */
public enum AppEventManager implements AppStatusListener {
    INSTANCE;

    private final static String TAG = "puppy";

    /**
     * Runs once, when INSTANCE is first used. Field initializers such as observers run before this
     * body, so registering itself here finds an initialized list.
     */
    private AppEventManager() {
        ConfigStore.getInstance().register(this);
        registerStatusObserver(this);
        mStayTimer = RxTimerUtils.get();
    }


    /**
     * 广告互斥，保证只有一个广告，或类似弹窗显示
     */
    public enum AppStatus {
        IDLE("空闲"),
        TIMER_AD("定时广告"),
        PAGE_AD("页面切换广告"),
        REWARD_VIDEO("激励视频广告"),
        FULL_VIDEO("全屏广告"),
        INTERSTITIAL_VIDEO("插屏广告"),
        TIMER_SCENE_PACKET("定时场景红包"),
        ACTIVITY_GAME("小游戏活动"),
        VOICE_AD("语音红包"),
        VIDEO_TIME_REWARD("短视频时长奖励弹窗"),
        VIDEO_COUNT_REWARD("短视频次数奖励弹窗"),
        REWARD_NOTICE("奖励告知弹窗"),
        SCENE_PACKET_RANDOM_AD("定时场景红包后广告"),
        DOWNLOADING("下载过渡页"),
        WANJIA_DIALOG("加入用户交流群弹框"),
        TOP_NOTICE("顶部通知"),
        COLLECT_LUCK("集福中");

        AppStatus(String name) {
        }
    }

    /**
     * 广告弹窗请求事件
     */
    public enum AppEvent {
        VIDEO_TIME_REWARD,
        VIDEO_COUNT_REWARD,
        TIMER_AD,
        PAGE_AD,
        TOP_NOTICE,
        TIMER_SCENE_PACKET
    }


    /**
     * IDLE means no exclusive ad or popup is active. Other values come only from setNewStatus.
     */
    private AppStatus appStatus = AppStatus.IDLE;
    /**
     * Holds pending requests, with duplicates allowed. getLastEvent sorts this list in place
     * before taking its head.
     */
    private LinkedList<AppEvent> appEvents = new LinkedList<>();

    /**
     * 程序切换前台后，定时器每5秒+5000ms
     */
    private long stayTime;
    private RxTimerUtils mStayTimer;

    /**
     * Sets the delay between reaching IDLE and checking the queue for the next event.
     */
    final private long NEXT_EVENT_TIME = 5000L;


    /**
     * 程序切换至空闲状态
     */
    @Override
    public void changeToIdle() {
        LogUtil.error5(TAG, "广告弹窗互斥===>切换到空闲状态");

        // The queue check runs only after the delay. If a non-IDLE status is set in the meantime,
        // the queue waits for the next switch to IDLE.
        RxTimerUtils.get().timer(NEXT_EVENT_TIME, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (hasEvent() && isIdleStatus()) {
                    // getLastEvent removes the event from the queue, so each case that only logs
                    // drops its event.
                    AppEvent appEvent = getLastEvent();
                    if (appEvent != null) {
                        switch (appEvent) {
                            case TIMER_AD:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出定时广告");
                                setNewStatus(AppStatus.IDLE);

                                TimerPageAdManager.getInstance().showTimerAd();
                                break;
                            case PAGE_AD:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出页面切换广告");
                                // Only the status is set here. Entering PAGE_AD notifies observers
                                // through changeToStatus, and nothing in this method shows the ad
                                // itself.
                                setNewStatus(AppStatus.PAGE_AD);
                                break;
                            case TIMER_SCENE_PACKET:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出定时场景红包");
                                break;
                            case VIDEO_TIME_REWARD:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出短视频时长奖励弹窗");
                                break;
                            case VIDEO_COUNT_REWARD:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出短视频次数奖励弹窗");
                                break;
                            case TOP_NOTICE:
                                LogUtil.error5(TAG, "广告弹窗互斥===>即将弹出顶部通知栏");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取所有事件中优先级最高的
     */
    public AppEvent getLastEvent() {
        if (hasEvent()) {
            LogUtil.error5(TAG, "广告弹窗互斥===>事件队列排序前---" + appEvents);
            Collections.sort(appEvents);
            LogUtil.error5(TAG, "广告弹窗互斥===>事件队列排序后---" + appEvents);
            return appEvents.poll();
        }
        return null;
    }


    /**
     * 判断是否有某个事件
     */
    public boolean hasEvent(AppEvent appEvent) {
        if (appEvents != null && !appEvents.isEmpty()) {
            for (AppEvent event : appEvents) {
                // A null argument throws NullPointerException when the queue is non-empty and
                // returns false when it is empty.
                if (appEvent.name().equals(event.name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * EventBus 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object event) {
        // Only String events matter; other objects and unrecognised strings are ignored.
        if (event instanceof String) {
            String str = (String) event;
            if (StringUtils.equals(str, "activity_touch_window")) {
                LogUtil.error5(TAG, "屏幕触摸");
                resetStayTimer();
            } else if (StringUtils.equals(str, "activity_resume")) {
                resumeStayTimer();
            } else if (StringUtils.equals(str, "activity_pause")) {
                pauseStayTimer();
            }
        }
    }


    /**
     * 暂停页面停留时间
     */
    public void pauseStayTimer() {
        LogUtil.error5(TAG, "暂停页面停留时间");

        if (mStayTimer != null) {
            // Cancelling stops the count but keeps stayTime, so resumeStayTimer continues from the
            // paused total.
            mStayTimer.cancel();
        }
    }

    /**
     * 重置页面停留时间
     */
    public void resetStayTimer() {
        LogUtil.error5(TAG, "重置页面停留时间");

        // A touch restarts the count from zero before a new interval begins.
        stayTime = 0L;
        if (mStayTimer != null) {
            mStayTimer.cancel();
        }
        if (mStayTimer == null) {
            mStayTimer = RxTimerUtils.get();
        }
        // Each 5000 ms tick adds 5000 ms. After three ticks stayTime is 15000 and the log shows
        // 15.
        mStayTimer.interval(5000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                stayTime += 5000 ;
                LogUtil.error5(TAG, "页面停留时间" + stayTime / 1000);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void removeEvent(AppEvent appEvent) {
        if (appEvents != null && !appEvents.isEmpty()) {
            LogUtil.error5(TAG, "广告弹窗互斥===>删除事件---" + appEvent);

            // Removes every matching entry, not just the first, so duplicates added by addEvent
            // all go. A null argument throws NullPointerException when the queue is non-empty.
            for (ListIterator<AppEvent> it = appEvents.listIterator(0); it.hasNext(); ) {
                AppEvent event = it.next();
                if (appEvent.name().equals(event.name())) {
                    it.remove();
                }
            }
            LogUtil.error5(TAG, "广告弹窗互斥===>删除事件后列表---" + appEvents);

        }
    }

    /**
     * 恢复页面停留时间
     */
    public void resumeStayTimer() {
        LogUtil.error5(TAG, "恢复页面停留时间");

        // stayTime is not cleared, so a pause then resume continues the total: 10000 before the
        // pause plus one tick gives 15000.
        if (mStayTimer != null) {
            mStayTimer.interval(5000L, new RxTimerUtils.OnRxTimer() {

                @Override
                public void doNext(long number) {
                    stayTime += 5000;
                    LogUtil.error5(TAG, "页面停留时间" + stayTime / 1000);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Receives every status change; this enum adds itself in the constructor.
     */
    private List<AppStatusListener> observers = new ArrayList<>();

    /**
     * A stack of active non-IDLE statuses without duplicates. Each IDLE request pops its last
     * entry.
     */
    private List<AppStatus> statusList = new ArrayList<>();


    /**
     * 改变程序状态
     */
    public void setNewStatus(AppStatus newStatus) {
        LogUtil.error5(TAG, "广告弹窗互斥===>预期切换到新状态---" + newStatus);

        // Setting the current status again does nothing and notifies nobody.
        if (newStatus != appStatus) {
            if (newStatus != AppStatus.IDLE) {
                // An existing status is not moved. With [REWARD_VIDEO, PAGE_AD], setting
                // REWARD_VIDEO makes it current but leaves the list unchanged, so the next IDLE
                // pops PAGE_AD and REWARD_VIDEO stays current.
                if (!statusList.contains(newStatus)) {
                    statusList.add(newStatus);
                }
                LogUtil.error5(TAG, "广告弹窗互斥===>状态列表---" + statusList);

                appStatus = newStatus;
            } else {
                // IDLE pops only the top status, and the one below becomes current. With
                // [REWARD_VIDEO, PAGE_AD] the result is REWARD_VIDEO, and observers get
                // changeToStatus(REWARD_VIDEO), not changeToIdle.
                int count = statusList.size();
                LogUtil.error5(TAG, "广告弹窗互斥===>状态列表---" + statusList);
                if (count > 1) {
                    statusList.remove(count - 1);
                    appStatus = statusList.get(statusList.size() - 1);
                } else if (count == 1) {
                    statusList.remove(0);
                    appStatus = AppStatus.IDLE;
                } else {
                    appStatus = AppStatus.IDLE;
                }
            }

            LogUtil.error5(TAG, "广告弹窗互斥===>实际切换到新状态---" + appStatus);


            if (!observers.isEmpty()) {
                // Observers hear the resulting status, not the requested one. This instance is
                // among them, so reaching IDLE starts its delayed dispatch.
                boolean isChangeToIdle = appStatus == AppStatus.IDLE;
                for (AppStatusListener listener : observers) {
                    if (isChangeToIdle) {
                        listener.changeToIdle();
                    } else {
                        listener.changeToStatus(appStatus);
                    }
                }
            }
        }
    }


    public boolean hasEvent() {
        return !appEvents.isEmpty();
    }

    /**
     * No deduplication and no dispatch happen here. The queue is drained only by getLastEvent,
     * which changeToIdle calls once per delayed check.
     */
    public void addEvent(AppEvent appEvent) {
        appEvents.add(appEvent);

    }

    @Override
    public void changeToStatus(AppStatus appStatus) {

    }


    public AppStatus getAppStatus() {
        return appStatus;
    }


    public long getStayTime() {
        return stayTime;
    }

    /**
     * Stricter than isIdleStatus, because it also requires an empty queue.
     */
    public boolean isIdle() {
        return appStatus == AppStatus.IDLE && appEvents.isEmpty();
    }

    public boolean isIdleStatus() {
        return appStatus == AppStatus.IDLE;
    }


    /**
     * 注册程序状态监听
     */
    public void registerStatusObserver(AppStatusListener listener) {
        // Null is ignored. Adding the same listener twice makes it get each notification twice.
        if (listener != null) {
            observers.add(listener);
        }
    }

    /**
     * List.remove drops only the first occurrence of the listener.
     */
    public void unRegisterObserver(AppStatusListener listener) {
        if (listener != null) {
            observers.remove(listener);
        }
    }
}
