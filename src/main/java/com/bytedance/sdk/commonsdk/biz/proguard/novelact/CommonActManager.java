/*
 * Process-wide holder of a list of ReaderBottomInfo entries, an index into it, and a Timer that
 * wakes up when the indexed entry's timestamp arrives. addAct and parseActs hand their work to
 * ReaderBottomTask and ReaderBottomTask2, each of which receives this manager. The static getters
 * and setter give those tasks access to the list, index and timer. scheduleNext arms the timer
 * with a CountdownTask for the current entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class CommonActManager {
        public static volatile CommonActManager instance;

        public CopyOnWriteArrayList<ReaderBottomInfo> actList = new CopyOnWriteArrayList<>();

        /**
         * Position in actList of the entry scheduleNext waits for. Negative or too-large values
         * make scheduleNext do nothing.
         */
        public AtomicInteger currentIndex = new AtomicInteger(0);

        public Timer timer = new Timer();

        public static AtomicBoolean initialized = new AtomicBoolean(false);

        static {
            new StartTimeComparator();
        }

        public static CopyOnWriteArrayList<ReaderBottomInfo> getActList(CommonActManager manager) {
            return manager.actList;
        }

        public static AtomicInteger getCurrentIndex(CommonActManager manager) {
            return manager.currentIndex;
        }

        public static Timer getTimer(CommonActManager manager) {
            return manager.timer;
        }

        public static Timer setTimer(CommonActManager manager, Timer timer) {
            manager.timer = timer;
            return timer;
        }

        public static CommonActManager getInstance() {
            if (instance == null) {
                synchronized (CommonActManager.class) {
                    if (instance == null) {
                        instance = new CommonActManager();
                    }
                }
            }
            return instance;
        }


        public synchronized void addAct(ReaderBottomInfo info) {
            // The entry is not added here; ReaderBottomTask does that work with this manager, run
            // through NovelUtils.execute.
            NovelUtils.execute(new ReaderBottomTask(this,info));
        }

        public void parseActs(JSONArray arr, boolean response) {
            NovelUtils.postSerialTask(new ReaderBottomTask2(this, arr), "parseCommonActDatas");
        }

        public synchronized void scheduleNext() {
            if (actList == null || actList.size() == 0) {
                return;
            }
            if (currentIndex.get() < 0 || currentIndex.get() >= actList.size()) {
                return;
            }
            ReaderBottomInfo current = actList.get(currentIndex.get());
            if (current == null) {
                return;
            }
            // Recreated here when a caller has cleared it through setTimer.
            if (timer == null) {
                timer = new Timer();
            }

            // Delay in ms until the entry's timestamp. For example, a timestamp 10,000 ms ahead
            // gives a one-shot CountdownTask after 10,000 ms. A past timestamp gives a negative
            // delay, and nothing is scheduled, because Timer.schedule rejects negative delays.
            long nextCountDownTime = current.timestamp - System.currentTimeMillis();
            NovelLog.logDebug("NovelCommonActUtils", "countDown，nextCountDownTime =：  " + nextCountDownTime);
            if (nextCountDownTime < 0) {
                return;
            }
            timer.schedule(new CountdownTask(this), nextCountDownTime);
        }
    }
