/*
 * Tracks source keys marked rewardable and runs countdowns for them on a TextView. A countdown
 * starts only for a marked key. The remaining time is QuickManager's watch timestamp plus a window
 * from dynamic config, defaulting to 15 s, minus now. Ticks show seconds. On completion the view
 * gets a button label, one occurrence of the key is removed and the optional listener fires. The
 * lottery variant uses a window 5 s shorter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频奖励倒计时跟踪器
 * 负责管理视频观看奖励的倒计时功能
 */
public class VideoRewardTracker {
    
    private static VideoRewardTracker instance;
    /**
     * A list, so a key marked twice is held twice and needs two completed countdowns to clear.
     */
    private List<String> taskKeys = new ArrayList<>();

    public static VideoRewardTracker getInstance() {
        if (null == instance) {
            instance = new VideoRewardTracker();
        }
        return instance;
    }

    /**
     * 判断指定类型的视频是否可以获得奖励
     * @param from 来源标识
     * @return 是否可以获得奖励
     */
    public boolean isTaskRewarded(String from) {
        if (null == taskKeys) {
            taskKeys = new ArrayList<>();
            return false;
        }
        
        return taskKeys.contains(from);
    }

    /**
     * 开始观看视频倒计时
     * @param tv 显示倒计时的文本视图
     * @param from 来源标识
     * @param taskType 任务类型
     * @param listener 完成回调
     */
    public void startWatchCountdown(final TextView tv, final String from, final String taskType, 
                                   final OnFinishListener listener) {
        
        // For an unmarked key nothing happens: no text change and no callback.
        if (!isTaskRewarded(from)) return;
        
        long videoWatchTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
        NewDynamicConfig dynamicData = DynamicConfigManager.getInstance().getConfig();
        long videosc000ware = 15 * 1000; // 默认15秒
        
        if (null != dynamicData && null != dynamicData.getAdcontrol() 
                && null != dynamicData.getAdcontrol().getAdevents() 
                && 0 < dynamicData.getAdcontrol().getAdevents().getAdcountdown()) {
            // Only a positive configured value replaces the 15 s default; it is used directly as
            // milliseconds.
            videosc000ware = dynamicData.getAdcontrol().getAdevents().getAdcountdown();
        }
        
        // Example: watched at T, window 15000, now T+10000 gives -5000, so 5000 ms are counted
        // down. At T+15000 or later the result is not negative and the task finishes at once.
        long time = System.currentTimeMillis() - videoWatchTime - videosc000ware;
        
        if (0 > time) {
            time = Math.abs(time);
            RxTimerUtils rxTimerUtil = RxTimerUtils.get();
            // The timer is stored as the view's tag, replacing any earlier tag.
            tv.setTag(rxTimerUtil);
            rxTimerUtil.countdown(time, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    tv.setText("点击观看");
                    if (isTaskRewarded(from)) {
                        // remove drops only the first occurrence of the key.
                        taskKeys.remove(from);
                    }
                    
                    if (null != listener) {
                        listener.finish();
                    }
                }

                @Override
                public void doNext(long number) {
                    // Shows the whole remaining time in seconds.
                    tv.setText(number / 1000 + " s");
                }
            });
        } else {
            // Elapsed time already covers the window, so the same completion steps run
            // synchronously.
            tv.setText("点击观看");
            if (isTaskRewarded(from)) {
                taskKeys.remove(from);
            }
            if (null != listener) {
                listener.finish();
            }
        }
    }

    /**
     * 开始抽奖倒计时
     * @param tv 显示倒计时的文本视图
     * @param from 来源标识
     * @param taskType 任务类型
     * @param listener 完成回调
     */
    public void startLotteryCountdown(final TextView tv, final String from, final String taskType, 
                                     final OnFinishListener listener) {
        
        if (!isTaskRewarded(from)) return;
        
        long videoWatchTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
        NewDynamicConfig dynamicData = DynamicConfigManager.getInstance().getConfig();
        long videosc000ware = 15 * 1000; // 默认15秒
        
        if (null != dynamicData && null != dynamicData.getAdcontrol() 
                && null != dynamicData.getAdcontrol().getAdevents() 
                && 0 < dynamicData.getAdcontrol().getAdevents().getAdcountdown()) {
            videosc000ware = dynamicData.getAdcontrol().getAdevents().getAdcountdown();
        }
        
        // Example: the 15000 default becomes 10000. A configured 3000 becomes -2000, which makes
        // time positive for any past watch, so it finishes at once.
        videosc000ware -= 5000;
        long time = System.currentTimeMillis() - videoWatchTime - videosc000ware;
        
        if (0 > time) {
            time = Math.abs(time);
            RxTimerUtils rxTimerUtil = RxTimerUtils.get();
            tv.setTag(rxTimerUtil);
            rxTimerUtil.countdown(time, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    tv.setText("抽奖");
                    if (isTaskRewarded(from)) {
                        taskKeys.remove(from);
                    }
                    
                    if (null != listener) {
                        listener.finish();
                    }
                }

                @Override
                public void doNext(long number) {
                    // Integer division drops the fraction without a suffix; 4999 ms shows "4".
                    tv.setText(String.valueOf(number / 1000));
                }
            });
        } else {
            tv.setText("抽奖");
            if (isTaskRewarded(from)) {
                taskKeys.remove(from);
            }
            if (null != listener) {
                listener.finish();
            }
        }
    }

    /**
     * 设置任务为可奖励状态
     * @param from 来源标识
     */
    public void markTaskRewarded(String from) {
        if (null == taskKeys) {
            taskKeys = new ArrayList<>();
        }
        // Adds without a duplicate check; each call adds one more occurrence.
        taskKeys.add(from);
    }

    /**
     * 开始观看倒计时（无回调）
     * @param tv 显示倒计时的文本视图
     * @param from 来源标识
     * @param taskType 任务类型
     */
    public void startWatchCountdownSilently(TextView tv, String from, String taskType) {
        // Null listener is allowed, since both completion paths check it before calling finish.
        startWatchCountdown(tv, from, taskType, null);
    }

    /**
     * 倒计时完成监听接口
     */
    public interface OnFinishListener {
        void finish();
    }
}
