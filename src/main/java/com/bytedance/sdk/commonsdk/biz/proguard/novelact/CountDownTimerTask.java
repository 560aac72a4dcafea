/*
 * Handles each timer tick. While countdown is enabled globally, it fires the tick hooks, delivers
 * the scheduler's pending shelf event with its remaining time, and asks the scheduler to schedule
 * the next tick. Once countdown is disabled, it cancels the scheduler instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfBookInfoCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemPair;
import com.bytedance.sdk.commonsdk.biz.proguard.timer.TimerHelper;

import java.util.TimerTask;

// 倒计时定时器任务
public class CountDownTimerTask extends TimerTask {
        public final TimedTaskScheduler scheduler;

        public CountDownTimerTask(TimedTaskScheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            if (NovelCoreReaderManagerCallbackImpl.sCountdownEnabled) {
                TimerHelper.onTick();
                AdUtils.onReaderTick();
                // The pending pair is read on every tick. With none, the hooks still fire, but no
                // event is sent and this task requests no next tick.
                ShelfItemPair pair = scheduler.pendingTask;
                if (pair != null) {
                    long time = scheduler.remainingTime;
                    ShelfBookInfoCallback item = pair.item;
                    item.shelfManager.onShelfItemEvent(item.context, pair.info, time);
                    scheduler.scheduleNext();
                }
                return;
            }
            scheduler.cancel();
        }
    }
