/*
 * Drives hot-patch checks through SophixManager. The constructor of the singleton sends the patch
 * tags once. schedulePatchQuery cancels the shared RxTimerUtils timer and queries at once if the
 * last query time stored in SPUtils is an hour or more old. It then arms the timer to query again
 * after QUERY_INTERVAL_MS. Each query stores the current time under "lastQueryPatchTime", so the
 * one-hour gap holds across process restarts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.List;

/**
 * HotFix 管理器（单例）
 */
public class PatchManager {

    /**
     * This value is both the minimum gap for the immediate query and the timer delay. A call made
     * 30 minutes after the last query skips the immediate query and waits the full hour for the
     * timer.
     */
    private static final long QUERY_INTERVAL_MS = 60 * 60 * 1000; // 每小时 = 60分钟 * 60秒 * 1000毫秒

    private static class SingletonHolder {
        private static final PatchManager INSTANCE = new PatchManager();
    }

    public static PatchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RxTimerUtils timer = RxTimerUtils.get();

    private PatchManager() {
        // 设置补丁标签
        List<String> tags = new ArrayList<>();
        tags.add("product");
        tags.add(HzParameter.getPlatId());
        tags.add(Build.BOARD);
        // The constructor runs on the first getInstance call, so the tags are set before
        // schedulePatchQuery can issue any query.
        SophixManager.getInstance().setTags(tags);
    }
    /**
     * 启动定时查询任务（先取消旧的定时器）
     */
    public void schedulePatchQuery() {
        // 先取消旧的定时器，避免多重运行
        if (timer != null) {
            timer.cancel();
        }

        // The default of 0 means a device with no stored time always queries at once, since now
        // minus 0 exceeds an hour.
        long lastQueryTime = SPUtils.getLong("lastQueryPatchTime",0);
        long now = System.currentTimeMillis();

        // 若距离上次查询时间已超过1小时，立即执行一次查询
        if (now - lastQueryTime >= QUERY_INTERVAL_MS) {
            SophixManager.getInstance().queryAndLoadNewPatch();
            SPUtils.putLong("lastQueryPatchTime", System.currentTimeMillis());
        }

        timer.timer(QUERY_INTERVAL_MS,new RxTimerUtils.OnRxTimer(){

            @Override
            public void doNext(long l) {
                // 每小时查询一次补丁
                SophixManager.getInstance().queryAndLoadNewPatch();
                SPUtils.putLong("lastQueryPatchTime", System.currentTimeMillis());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
