/*
 * Tracks reading sessions ("flows") through one shared manager. startFlow opens a session and
 * records its start time. endFlow closes it, adds the capped session length to a running total and
 * writes any pending duration to the database through ReadFlowDBHelper. After each counted end,
 * uploadIfReachNext adds that total to a baseline held in flowInfo or lastReadInfo, compares the
 * result with the readtime steps in flowInfo.accounts, and uploads the read sum once a step is
 * passed. startUpload sends a throttled read-time sync whose end is signalled through
 * onUploadFinished, and coupon state lives in static flags shared across calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appcontext.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.bridge.BridgeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.readtask.ReadFlowRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.sync.NewUserTaskSync;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class ReadFlowManager {
    public static final String TAG = "ReadFlowManager";

    /**
     * Cap on the length of a single flow in endFlow; a longer readTime counts as exactly this
     * much. It is set in the static block together with MIN_READ_TIME.
     */
    public static long MAX_READ_TIME;
    public static long MIN_READ_TIME;
    private static final String PREF_NEW_USER_NAME = "pref_new_user";
    private static final String PREF_TASK_NAME_READ = "read";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ReadFlowManager sInstance;

    /**
     * True while a sync started by startUpload is in flight; only onUploadFinished clears it, and
     * until then further startUpload calls do nothing.
     */
    public static boolean sRequesting;

    /* Set once the server time is Saturday (day 7) at or after noon. */
    public static boolean sWeekEndNoonReached;

    /**
     * Set by fetchFlowInfo once it builds the coupon reset reminder, so the reminder comes at most
     * once per process.
     */
    public static boolean sCouponShown;

    /** Set when the coupon guide is due; the upload callback clears it and opens the guide. */
    public static boolean showCouponGuide;

    static {
        // Reads the debug flag so AppHelper is initialized together with this class.
        boolean debug = AppHelper.DEBUG;
        sWeekEndNoonReached = false;
        MIN_READ_TIME = 30;
        MAX_READ_TIME = 1800;
        sCouponShown = false;
    }

    public boolean autoEnd = false;
    public Context appContext = AppHelper.getAppContext();
    public String bookId = "0";
    public boolean couponEnabled = false;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    /**
     * True between an accepted startFlow and the endFlow that closes it; startFlow does not open a
     * new flow while it is set.
     */
    public boolean flowRunning;
    public ReadFlowState flowInfo;
    /**
     * False after a start with source "4" or "5"; endFlow then closes the running flow without
     * counting any time.
     */
    public boolean flowStarted;
    public WeekReadTime lastReadInfo;
    public long lastUploadTime = 0;
    public Map<Integer, Integer> levelMap = new HashMap<>();
    public int minReadCount = 0;
    public boolean readTaskDone = false;
    /**
     * Start of the current flow, passed with each database duration update so the stored time is
     * tied to this flow.
     */
    public long startTime;
    public boolean syncPending = true;
    /**
     * Sum of the capped flow lengths added by endFlow since resetTotalReadTime; uploadIfReachNext
     * adds it to the baseline, and endFlow hands it to NovelActManager.
     */
    public AtomicLong totalReadTime = new AtomicLong(0);
    /**
     * Read time not yet written to the database; endFlow and uploadIfReachNext flush it together
     * with startTime and then set it to zero.
     */
    public long pendingReadTime = 0;
    public String userId;

    /**
     * The unlocked check keeps later calls cheap, and the check under the class lock makes sure
     * only one instance is built.
     */
    public static ReadFlowManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadFlowManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadFlowManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Hook with an empty body; endFlow calls it with false when the caller reports changed flow
     * info and flowInfo is set.
     */
    public void onFlowChanged(boolean causedByNewFlow) {
    }

    public WeekReadTime getLastReadInfo() {
        new BridgeUtils();
        new BridgeUtils();
        // TextUtils.equals with null is true only for a null userId, so any set userId clears the
        // cached info and this returns null.
        if (!TextUtils.equals(this.userId, null)) {
            this.lastReadInfo = null;
        }
        return this.lastReadInfo;
    }

    public void resetTotalReadTime() {
        this.totalReadTime.set(0);
    }

    /**
     * Only posting the AddFlowRunnable happens under the lock; the runnable itself runs later
     * through postSerialTask with the name "addReadFlow".
     */
    public synchronized void addReadFlow(long tuktime, long readTime) {
        NovelUtils.postSerialTask(new AddFlowRunnable(this, tuktime, readTime), "addReadFlow");
    }

    public synchronized void endFlow(long readTime, boolean flowInfoChanged) {
        long tempPending;
        tempPending = this.pendingReadTime;
        // Acts only on a running flow. A flow started with auto set ignores readTime -1 and keeps
        // running, so it ends only with a real length.
        if (this.flowRunning) {
            if (!this.autoEnd || readTime != -1) {
                this.flowRunning = false;
                if (!this.flowStarted) {
                    NovelLog.logDebug(TAG, "endReadFlowmarked invalid in start flow，return！");
                } else {
                    // Caps the length at MAX_READ_TIME: readTime 2000 counts as 1800 and clears
                    // autoEnd, while readTime 900 counts as 900.
                    long endTime = MAX_READ_TIME;
                    if (readTime > MAX_READ_TIME) {
                        this.autoEnd = false;
                    } else {
                        endTime = readTime;
                    }
                    // Zero or negative lengths, such as -1, add nothing to the total.
                    this.totalReadTime.addAndGet(endTime > 0 ? endTime : 0);
                    // A positive length replaces pendingReadTime as the amount to store; otherwise
                    // whatever was already pending is flushed instead.
                    if (readTime > 0) {
                        tempPending = endTime;
                    }
                    if (tempPending > 0) {
                        NovelLog.logErrorWithTag(TAG, "endFlow新增时长写入数据库：" + tempPending);
                        ReadFlowDBHelper.getInstance().updateReadDurationInDb(tempPending, this.startTime);
                        this.pendingReadTime = 0;
                    }
                    if (flowInfoChanged && this.flowInfo != null) {
                        onFlowChanged(false);
                    }
                    // The step check runs after the total is updated so the new time is counted,
                    // and the scheduled update then receives the new total.
                    uploadIfReachNext();
                    NovelActManager.getInstance().scheduleUpdate(this.totalReadTime.longValue());
                }
            }
        }
    }

    public final void uploadIfReachNext() {
        boolean ret = false;
        try {
            long readTime = 0;
            // Without flowInfo nothing is compared and no upload happens.
            if (this.flowInfo != null) {
                long tempReadTime = this.flowInfo.readDuration;
                // The baseline is flowInfo.readDuration, or lastReadInfo.weekReadTime when that is
                // non-zero and larger.
                if (!(this.lastReadInfo == null || this.lastReadInfo.weekReadTime == 0 || this.lastReadInfo.weekReadTime <= tempReadTime)) {
                    tempReadTime = this.lastReadInfo.weekReadTime;
                }
                long mCurrentTotalReadTime = this.totalReadTime.longValue() + tempReadTime;
                JSONArray itemArray = this.flowInfo.accounts;
                // Walks the steps from last to first and stops at the first one above the baseline
                // that the total has passed. Example: baseline 600 and total 500 give 1100 against
                // steps 300, 900 and 1800; 1800 needs 1920 and fails, 900 needs 1020 and passes.
                int j = itemArray.length() - 1;
                while (true) {
                    if (j >= 0) {
                        JSONObject item = itemArray.getJSONObject(j);
                        if (item != null) {
                            readTime = item.getLong("readtime");
                            // The next step counts as reached once the total passes it by 120.
                            if (tempReadTime < readTime && mCurrentTotalReadTime >= readTime + 120) {
                                ret = true;
                                break;
                            }
                        }
                        j--;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        if (ret) {
            // Pending time is written to the database before uploadReadSum is called.
            if (this.pendingReadTime > 0) {
                NovelLog.logErrorWithTag(TAG, "uploadIfReachNext新增时长写入数据库：" + this.pendingReadTime);
                ReadFlowDBHelper.getInstance().updateReadDurationInDb(this.pendingReadTime, this.startTime);
                this.pendingReadTime = 0;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            try {
                // Date.getHours reads the hour in the default time zone. A parse failure is only
                // logged, and the upload still goes ahead.
                Date date = sdf.parse(NetworkUtils2.getCurrentTimestamp());
                int dayOfWeek = NetworkUtils2.getIsoWeekday(date);
                int hour = date.getHours();
                // The flag is only ever set here; prepareCouponGuide reads it and clears it.
                if (dayOfWeek == 7 && hour >= 12) {
                    sWeekEndNoonReached = true;
                }
            } catch (Exception e2) {
                NovelLog.logErrorWithTag(TAG, "parse error" + e2.getMessage());
            }
            ReadFlowDBHelper.getInstance().uploadReadSum(false, 0);
        }
    }

    public synchronized void startFlow(long startTime, boolean auto, String source) {
        // Does nothing while this feature switch is off.
        if (NovelCoreReaderManagerCallbackImpl.featureEnabled) {
            if (!this.flowRunning) {
                this.startTime = startTime;
                this.pendingReadTime = 0;
            }
            // startTime and pendingReadTime are reset on every call while the feature is on and no
            // flow is running, even for sources "4" and "5".
            if (TextUtils.equals(source, "5") || TextUtils.equals(source, "4")) {
                // These sources mark the flow as not started without opening one, so a flow that
                // is already running ends uncounted.
                this.flowStarted = false;
            } else if (NovelCoreReaderManagerCallbackImpl.featureEnabled && !this.flowRunning) {
                new BridgeUtils();
                new BridgeUtils();
                this.userId = null;
                NovelPrefs.initNovelData();
                this.syncPending = true;
                if (!TextUtils.isEmpty(this.userId)) {
                    // When no task entry exists, a default with done and sync both false is saved
                    // first, so readTaskDone starts out false.
                    JSONObject taskJson = NovelPrefs.loadTaskJson(PREF_NEW_USER_NAME, PREF_TASK_NAME_READ);
                    try {
                        if (taskJson == null) {
                            taskJson = new JSONObject();
                            taskJson.put("pref_json_read_task_done", false);
                            taskJson.put("pref_json_read_task_sync", false);
                            NovelPrefs.saveTaskJson(PREF_NEW_USER_NAME, PREF_TASK_NAME_READ, taskJson, this.syncPending);
                        }
                        this.readTaskDone = taskJson.optBoolean("pref_json_read_task_done", false);
                    } catch (Exception e) {
                        Log.e(TAG, "get read task status error:" + e.getMessage());
                    }
                }
                long nowTime = System.currentTimeMillis();
                this.flowStarted = true;
                this.flowRunning = true;
                // autoEnd decides whether endFlow accepts readTime -1 for this flow.
                this.autoEnd = auto;
                if (this.flowInfo == null) {
                    AppContext.initBridge();
                }
            }
        }
    }

    public ReadFlowState fetchFlowInfo() {
        boolean bInSunday = false;
        new BridgeUtils();
        // Without a user this returns null before any date check.
        if (this.userId == null) {
            return null;
        }
        try {
            // The reset case needs weekday 1 of the parsed timestamp and coupons enabled; a parse
            // error counts as not that day.
            if (NetworkUtils2.getIsoWeekday(this.dateFormat.parse(NetworkUtils2.getCurrentTimestamp())) == 1) {
                bInSunday = true;
            }
            if (!this.couponEnabled || !bInSunday) {
                bInSunday = false;
            } else {
                bInSunday = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            bInSunday = false;
        }
        new BridgeUtils();
        new BridgeUtils();
        // Drops the cached flowInfo and calls initBridge whenever userId is non-null or the reset
        // case holds.
        if (!TextUtils.equals(this.userId, null) || bInSunday) {
            this.flowInfo = null;
            AppContext.initBridge();
            if (bInSunday && !sCouponShown) {
                DebugLogger.makeText(this.appContext, R.string.coupon_reset_reminder).setCancelable(false);
                sCouponShown = true;
            }
        }
        if (this.flowInfo != null) {
            try {
                // Raises status to at least minReadCount: status 2 with minReadCount 3 becomes 3,
                // while status 4 stays 4.
                this.flowInfo.status = this.minReadCount > this.flowInfo.status ? this.minReadCount : this.flowInfo.status;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return this.flowInfo;
    }

    public synchronized void startUpload(long pendingMillis) {
        // Allows one sync per 5000 ms, counted from the last sync actually started; calls that are
        // turned away do not move that window.
        if (System.currentTimeMillis() - this.lastUploadTime >= 5000) {
            if (!sRequesting) {
                sRequesting = true;
                this.lastUploadTime = System.currentTimeMillis();
                BaseRequest<WeekReadTime> lReadSyncTask = new ReadTimeSyncTask(pendingMillis, this.userId);
                // The callback gets this manager, and sRequesting stays true until
                // onUploadFinished runs.
                lReadSyncTask.callback = new CouponReminderCallback(this);
                lReadSyncTask.start();
            }
        }
    }

    /**
     * These static accessors let code outside this class read and set instance fields directly;
     * each setter returns the value it stores.
     */
    public static long getPendingReadTime(ReadFlowManager manager) {
        return manager.pendingReadTime;
    }

    public static AtomicLong getTotalReadTime(ReadFlowManager manager) {
        return manager.totalReadTime;
    }

    public static void postReadFlowRunnable() {
        // Posts through NovelUtils.post, unlike addReadFlow, which uses postSerialTask.
        NovelUtils.post(new ReadFlowRunnable());
    }

    public static WeekReadTime setLastReadInfo(ReadFlowManager manager, WeekReadTime info) {
        manager.lastReadInfo = info;
        return info;
    }

    public static boolean isReadTaskDone(ReadFlowManager manager) {
        return manager.readTaskDone;
    }

    public static String setBookId(ReadFlowManager manager, String bookId) {
        manager.bookId = bookId;
        return bookId;
    }

    public static String setUserId(ReadFlowManager manager, String userId) {
        manager.userId = userId;
        return userId;
    }

    /**
     * After an upload: once the server time has reached Saturday noon and coupons are on, the
     * coupon guide is due. The noon flag is used up either way.
     */
    public static void prepareCouponGuide() {
        // Reads sInstance directly, so this never creates the manager; with no instance the guide
        // stays off.
        ReadFlowManager manager = sInstance;
        if (sWeekEndNoonReached && manager != null && manager.couponEnabled) {
            showCouponGuide = true;
        }
        sWeekEndNoonReached = false;
    }

    public static Context getAppContext(ReadFlowManager manager) {
        return manager.appContext;
    }

    public static void runUploadIfReachNext(ReadFlowManager manager) {
        // Runs the step check without taking the manager's lock.
        manager.uploadIfReachNext();
    }

    public static boolean isFlowRunning(ReadFlowManager manager) {
        return manager.flowRunning;
    }

    public static String getUserId(ReadFlowManager manager) {
        return manager.userId;
    }

    public static long setPendingReadTime(ReadFlowManager manager, long pendingReadTime) {
        manager.pendingReadTime = pendingReadTime;
        return pendingReadTime;
    }

    public static ReadFlowState getFlowInfo(ReadFlowManager manager) {
        return manager.flowInfo;
    }

    public static boolean isAutoEnd(ReadFlowManager manager) {
        return manager.autoEnd;
    }

    public static long setStartTime(ReadFlowManager manager, long startTime) {
        manager.startTime = startTime;
        return startTime;
    }

    public static boolean isFlowStarted(ReadFlowManager manager) {
        return manager.flowStarted;
    }

    public void onUploadFinished() {
        // Lets the next startUpload through once its 5000 ms window has passed.
        sRequesting = false;
        // The book's free-read end time depends on the uploaded read time: fetch it again, quietly.
        ShelfManager.getInstance().checkFreeEndTime(AppHelper.getAppContext(), NovelUtility.getLastSyncTime(), false);
    }

    public void markReadTaskDone() {
        NovelPrefs.initNovelData();
        // syncPending is set on every call, even when the task is already done.
        this.syncPending = true;
        // Once the task is done, nothing is loaded or saved.
        if (!this.readTaskDone) {
            JSONObject taskJson = null;
            try {
                taskJson = NovelPrefs.loadTaskJson(PREF_NEW_USER_NAME, PREF_TASK_NAME_READ);
                if (taskJson == null) {
                    taskJson = new JSONObject();
                }
                // Without a user id nothing is saved and readTaskDone stays false, so a later call
                // tries again.
                if (!TextUtils.isEmpty(this.userId)) {
                    taskJson.put("pref_json_read_task_done", true);
                    taskJson.put("pref_json_read_task_sync", false);
                    NovelPrefs.saveTaskJson(PREF_NEW_USER_NAME, PREF_TASK_NAME_READ, taskJson, this.syncPending);
                    // readTaskDone is set only after the save, so an exception while building or
                    // saving the JSON leaves it false.
                    this.readTaskDone = true;
                    // Sends the done task; the sync flag saved false above turns true once the server has it.
                    NewUserTaskSync.getInstance().mark("read");
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
