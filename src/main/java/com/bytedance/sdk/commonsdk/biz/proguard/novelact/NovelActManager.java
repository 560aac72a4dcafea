/*
 * Singleton holding reading-reward act state. parseResponse clears the state, reads the "act2018"
 * object of a server response and, when the act is online and has tasks or unclaimed rewards,
 * binds the widget data to the ReaderBottomView and schedules a background countdown. Otherwise
 * the bottom view is told to show nothing. calcCountDownTime walks the ordered task list against
 * day or week read totals to find the task just reached and the remaining time to the next one.
 * Its callers and the state-changing methods synchronize on the instance, and the disabled flag
 * halts parsing and scheduling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderTaskData;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowDBHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of the 2018 reading-reward act and computes the countdown to the next task.
 */
public class NovelActManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile NovelActManager instance;
    /**
     * Set by calcCountDownTime to a task with status 2 or to the task just reached; read by
     * parseResponse for the bottom view's task type.
     */
    public ReaderTaskData currentTask;
    public long dayReadTime;
    /**
     * While true, parseResponse and scheduleUpdate do nothing, and the current state is kept as it
     * is.
     */
    public boolean disabled;
    public ReaderTaskData nextTask;
    public JSONObject response;
    public int taskIndex = 0;
    public String url;
    public long weekReadTime;

    /**
     * Rebuilt in response order by parseResponse; calcCountDownTime depends on this order because
     * it stops at the first task not yet reached.
     */
    public List<ReaderTaskData> tasks = new ArrayList<>();

    public boolean actOnline;
    public String bonusIcon;
    public String bonusIconGray;
    public String color;
    public String colorNight;
    public int ungetCount;

    /**
     * Drops the singleton, removes the bottom view's night-mode listener and clears its view
     * references and its singleton, so the next getInstance calls start from fresh state.
     */
    public static void reset() {
        instance = null;
        ReaderBottomView bottomView = ReaderBottomView.getInstance();
        NightModeManager.removeListener(bottomView.lock);
        bottomView.loomingText = null;
        bottomView.normalText = null;
        bottomView.secondIcon = null;
        bottomView.bottomLayout = null;
        ReaderBottomView.sInstance = null;
    }

    /**
     * Any call that isn't skipped by the disabled flag first resets the response, tasks, icons,
     * url, read times and unclaimed count; color and colorNight are only overwritten when a widget
     * is present.
     */
    public synchronized void parseResponse(JSONObject responseNewAct) {
        if (!disabled) {
            this.response = null;
            actOnline = false;
            this.tasks.clear();
            this.bonusIcon = null;
            this.bonusIconGray = null;
            this.url = null;
            this.dayReadTime = 0;
            this.weekReadTime = 0;
            this.ungetCount = 0;
            // Returns with the state cleared but without clearDisplay, so the bottom view keeps
            // whatever it last showed.
            if (!NovelCoreReaderManagerCallbackImpl.actEnabled) {
                return;
            }
            if (responseNewAct == null) {
                clearDisplay();
                return;
            }
            this.response = responseNewAct;
            JSONObject act2018 = responseNewAct.optJSONObject("act2018");
            
            if (act2018 == null) {
                actOnline = false;
                clearDisplay();
            } else {
                NovelLog.logDebug("NovelNewActUtils", TextHelper.newBuilder("bookfree, response =  ").append(act2018.toString()).toString());
                int actStatus = act2018.optInt("actStatus");
                // Only actStatus 1 counts as online; a missing key gives optInt's 0, which counts
                // as offline.
                actOnline = actStatus == 1;
                NovelLog.logDebug("NovelNewActUtils", TextHelper.newBuilder("bookfree, is2018actOnline =  ").append(actOnline).toString());
                if (!actOnline) {
                    clearDisplay();
                } else {
                    JSONObject rewardWidget = act2018.optJSONObject("readerWidget");
                    if (rewardWidget == null) {
                        clearDisplay();
                        return;
                    }
                    NovelLog.logDebug("NovelNewActUtils", TextHelper.newBuilder("bookfree-act2108-rewardwidget, response =  ").append(rewardWidget.toString()).toString());
                    // optString yields "" for missing keys, so these fields hold "" rather than
                    // null once a widget exists.
                    this.bonusIcon = rewardWidget.optString("bonusIcon");
                    this.bonusIconGray = rewardWidget.optString("bonusIconGray");
                    this.color = rewardWidget.optString("color");
                    this.colorNight = rewardWidget.optString("colorNight");
                    String originUrl = rewardWidget.optString("url");
                    this.url = originUrl;
                    // Only the processed url is kept.
                    this.url = AppInfo2.resolveUrl(originUrl);
                    this.dayReadTime = rewardWidget.optLong("dayReadTime");
                    this.weekReadTime = rewardWidget.optLong("weekReadTime");
                    this.ungetCount = rewardWidget.optInt("taskUngetCount");
                    JSONArray tasksArray = rewardWidget.optJSONArray("tasks");
                    // The widget is shown when rewards are unclaimed even without tasks; for
                    // example, ungetCount 2 with an empty tasks array still binds and schedules,
                    // while 0 with no tasks clears the display.
                    if (this.ungetCount != 0 || (tasksArray != null && tasksArray.length() != 0)) {
                        for (int i = 0; tasksArray != null && i < tasksArray.length(); i++) {
                            JSONObject jsonObject = tasksArray.optJSONObject(i);
                            // Entries that aren't JSON objects are skipped, not added as empty
                            // tasks.
                            if (jsonObject != null) {
                                String type = jsonObject.optString("type");
                                int status = jsonObject.optInt("status");
                                long needReadTime = jsonObject.optLong("needReadTime");
                                String taskId = jsonObject.optString("taskId");
                                this.tasks.add(new ReaderTaskData(taskId, status, type, needReadTime));
                            }
                        }
                        BottomWidgetData info = new BottomWidgetData(bonusIcon, bonusIconGray, color, colorNight, url);
                        ReaderBottomView.getInstance().bindData(info);
                        // currentTask is still the value from the last calcCountDownTime, as the
                        // new list hasn't been scanned yet; "" when there is none.
                        ReaderBottomView.getInstance().currentTaskType = this.currentTask != null ? this.currentTask.getType() : "";
                        // Starts the countdown from the total read time that ReadFlowManager has
                        // gathered.
                        scheduleUpdate(ReadFlowManager.getInstance().totalReadTime.longValue());
                    } else {
                        clearDisplay();
                    }
                }
            }
        }
    }

    public static NovelActManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (instance == null) {
            synchronized (NovelActManager.class) {
                if (instance == null) {
                    instance = new NovelActManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public synchronized void scheduleUpdate(long totalNewReadTime) {
        if (!disabled) {
            // Nothing is queued while disabled; the countdown work runs off the calling thread.
            NovelUtils.runInBackground(new NewActCountdownTask(this, totalNewReadTime));
        }
    }

    public void clearDisplay() {
        // These arguments (zero, false, empty text) are what every path that has no act to show
        // sends to the bottom view.
        ReaderBottomView.getInstance().scheduleTask(0, false, "");
    }

    /**
     * Returns the read time still needed for the next unreached task, or -1 if there is none.
     * Uploads the read flow when a task has just been reached.
     */
    public final synchronized long calcCountDownTime(long totalNewReadSum, long weekReadDuration, long dayReadDuration) {
        boolean didAct;
        long countDownTime;
        NovelLog.logDebug("NovelNewActUtils", "calCountDownTime totalNewReadSum = " + totalNewReadSum + ", dayReadHistory = " + dayReadDuration + ", weekReadHistory =" + weekReadDuration);
        // Totals including this session: a day history of 600 with 300 new gives 900.
        long currentDayReadDuration = dayReadDuration + totalNewReadSum;
        long currentWeekReadDuration = weekReadDuration + totalNewReadSum;
        try {
            didAct = false;
            countDownTime = -1;
            int i = 0;
            while (true) {
                if (i >= this.tasks.size()) {
                    break;
                }
                ReaderTaskData readerTaskData = this.tasks.get(i);
                if (readerTaskData != null) {
                    // Status 2 marks a task as current; the last such task seen before the scan
                    // stops wins.
                    if (readerTaskData.getStatus().intValue() == 2) {
                        this.currentTask = readerTaskData;
                    }
                    long needReadTime = readerTaskData.getNeedReadTime();
                    // getStatusText picks the period; a task with neither "day" nor "week" is
                    // neither counted nor able to stop the scan.
                    if (TextUtils.equals(readerTaskData.getStatusText(), "day")) {
                        // Reached means crossed strictly by the new time: history 600, total 900
                        // and need 800 count, but need 600 or 900 don't.
                        if (dayReadDuration < needReadTime && needReadTime < currentDayReadDuration) {
                            this.currentTask = readerTaskData;
                            didAct = true;
                        }
                        // The first task still above the total gives the countdown: need 1200 with
                        // a total of 900 gives 300, and the scan stops there. A need equal to the
                        // total is neither reached nor counted down.
                        if (needReadTime > currentDayReadDuration) {
                            countDownTime = needReadTime - currentDayReadDuration;
                            this.nextTask = readerTaskData;
                            break;
                        }
                    } else if (TextUtils.equals(readerTaskData.getStatusText(), "week")) {
                        if (weekReadDuration < needReadTime && needReadTime < currentWeekReadDuration) {
                            this.currentTask = readerTaskData;
                            didAct = true;
                        }
                        if (needReadTime > currentWeekReadDuration) {
                            countDownTime = needReadTime - currentWeekReadDuration;
                            this.nextTask = readerTaskData;
                            break;
                        }
                    }
                }
                i++;
            }
            // The read flow is stored and uploaded only when a task was newly crossed in this
            // call.
            if (didAct) {
                NovelLog.logDebug("NovelNewActUtils", "task reached, upload readflow, currentDayReadTime = " + currentDayReadDuration + "week: " + currentWeekReadDuration);
                ReadFlowDBHelper.getInstance().updateReadDurationInDb(totalNewReadSum, NovelUtility.getLastSyncTime());
                ReadFlowDBHelper.getInstance().uploadReadSum(false, 0);
            }
            return countDownTime;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception returns -1, the same value as having no next task.
            return -1;
        }
    }

    /**
     * Synchronized so the flag can't change during a parse or a countdown calculation.
     */
    public synchronized void setDisabled(boolean isDisabled) {
        disabled = isDisabled;
    }
}
