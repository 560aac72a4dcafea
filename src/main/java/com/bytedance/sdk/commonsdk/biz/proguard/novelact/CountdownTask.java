/*
 * Timer task that runs when a reading countdown ends and reads the act list and index shared with
 * its CommonActManager. If acts are disabled globally, it cancels that manager's timer. Otherwise
 * it reports completion for the next act, adds that act and asks the manager to schedule the
 * following countdown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task8.RewardTaskRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fires when the countdown ends: shows the next act, or stops the timer when acts are disabled.
 */
public class CountdownTask extends TimerTask {

    public final CommonActManager host;

    public CountdownTask(CommonActManager host) {
        this.host = host;
    }
    @Override
    public void run() {
        try {
            if (!NovelCoreReaderManagerCallbackImpl.actEnabled) {
                // A cancelled Timer can't take new tasks, so the manager's reference to it is also
                // dropped.
                Timer timer = CommonActManager.getTimer(host);
                timer.cancel();
                CommonActManager.setTimer(host, null);
                return;
            }
            NovelLog.logDebug("NovelCommonActUtils", "count down complete, show act ");
            List<ReaderBottomInfo> actList = CommonActManager.getActList(host);
            // getAndIncrement reads the index and advances it in one atomic step; index 2 shows
            // act 2 and leaves 3 for the next run.
            int i = CommonActManager.getCurrentIndex(host).getAndIncrement();
            ReaderBottomInfo info = actList.get(i);
            // Completion is reported for the act's sourceId before the act is added and the next
            // countdown is scheduled.
            new RewardTaskRequest("afterComplete", info.sourceId).execute();
            host.addAct(info);
            host.scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
