/*
 * Keeps per-book reading durations in the book records stored by BookDownloadDao, as a JSON array
 * in each record's subtitle with one object per account holding account, history_duration,
 * new_duration and write_to_db_time. updateReadDurationInDb adds freshly read time to the current
 * account's new_duration, first folding a new_duration written before the current period into
 * history_duration, and marks the read task done when a signed-in account's existing entry totals
 * more than 60. After an upload, updateDurationsAfterUpload moves the current account's
 * new_duration into its history on the records it visits. Shared state is the lazily built
 * singleton and userAccount, which both update methods fill from NovelUtility.getUid before
 * comparing accounts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowDBHelper {
    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads see a fully
     * constructed helper.
     */
    public static volatile ReadFlowDBHelper instance = null;
    /**
     * Null until clearUserAccount first runs; each JSON object's account field is compared against
     * it.
     */
    public String userAccount;

    public final void clearUserAccount() {
        new ParcelDefaults();
        new ParcelDefaults();
        // The account the durations are kept and summed under: the signed-in user's ("" while
        // signed out, as the records' "account" then reads).
        this.userAccount = com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.getUid();
    }

    public ReadFlowDBHelper() {
        AppHelper.getAppContext();
    }

    /**
     * The lock is taken only while no instance exists, and the second check inside it stops two
     * threads from both creating one.
     */
    public static ReadFlowDBHelper getInstance() {
        if (instance == null) {
            synchronized (ReadFlowDBHelper.class) {
                if (instance == null) {
                    instance = new ReadFlowDBHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void uploadReadSum(boolean z, int i) {
        // Builds a task chain named upload_read_sum_in_db listing WeekReadSumTask before
        // UploadReadDurationTask, handing the latter z and i; synchronized so concurrent callers
        // build their chains one at a time.
        new TaskBuilder("upload_read_sum_in_db").runOnThread(false, new WeekReadSumTask(this)).runOnThread(false, new UploadReadDurationTask(this, z, i)).cancel();
    }

    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public void updateDurationsAfterUpload() {
        // Appends the second query's books to the list returned by getAllRecords, so books from
        // both queries are processed in one pass.
        List<OnlineBookInfo> allRecords = BookDownloadDao.getInstance().getAllRecords();
        allRecords.addAll(BookDownloadDao.getInstance().listBooksOfType());
        for (int i = 0; i < allRecords.size(); i++) {
            OnlineBookInfo onlineBookInfo = allRecords.get(i);
            if (onlineBookInfo == null) {
                return;
            }
            String str = onlineBookInfo.subtitle;
            try {
                // The array is rebuilt object by object, so an empty subtitle is written back as
                // "[]".
                JSONArray jSONArray = new JSONArray();
                if (!TextUtils.isEmpty(str)) {
                    JSONArray jSONArray2 = new JSONArray(str);
                    long j = 0;
                    long j2 = 0;
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject = jSONArray2.getJSONObject(i2);
                        String optString = jSONObject.optString("account");
                        // Fills the account lazily on the first object seen, so the comparison
                        // below uses the signed-in uid.
                        if (this.userAccount == null) {
                            clearUserAccount();
                        }
                        // The uploaded new duration of the current account moves into its history
                        if (TextUtils.equals(this.userAccount + "", optString)) {
                            if (jSONObject.has("history_duration")) {
                                j = jSONObject.getLong("history_duration");
                            }
                            if (jSONObject.has("new_duration")) {
                                j2 = jSONObject.getLong("new_duration");
                            }
                            // For example, history 300 and new 120 become history 420 and new 0;
                            // objects of other accounts are copied unchanged.
                            jSONObject.put("history_duration", j + j2);
                            jSONObject.put("new_duration", 0);
                        }
                        jSONArray.put(jSONObject);
                    }
                }
                str = jSONArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            onlineBookInfo.subtitle = str;
            NovelLog.logDebug("ReadFlowDBHelper", TextHelper.toLogMessage("updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=\uff1a").append(onlineBookInfo.gid).append("autobuy=").append(onlineBookInfo.subtitle).toString());
            BookDownloadDao.getInstance().insert(onlineBookInfo);
        }
    }

    /**
     * Adds j of reading time to book j2 for the current account and writes the record back.
     */
    public void updateReadDurationInDb(long j, long j2) {
        NovelLog.logDebug("ReadFlowDBHelper", "enter updateReadDurationInDb:ready to update new_duration and history_duration in db" + j);
        if (j2 < 0) {
            return;
        }
        // Reloads the uid on every call, so a sign-in or sign-out since the last update is
        // reflected.
        clearUserAccount();
        OnlineBookInfo findById = BookDownloadDao.getInstance().findById(j2);
        // A book missing from the DAO gets a new record carrying only its gid, so the duration is
        // still stored.
        if (findById == null) {
            NovelLog.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:book not in db!!!:gid=" + j2);
            findById = new OnlineBookInfo();
            findById.gid = j2;
        }
        String str = findById.subtitle;
        try {
            JSONArray jSONArray = new JSONArray();
            boolean z = false;
            if (!TextUtils.isEmpty(str)) {
                JSONArray jSONArray2 = new JSONArray(str);
                for (int i = 0; i < jSONArray2.length(); i++) {
                    JSONObject jSONObject = jSONArray2.getJSONObject(i);
                    String optString = jSONObject.optString("account");
                    // Stored write times are parsed with this pattern; a time that fails to parse
                    // is logged, and its new_duration is kept rather than moved to history.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                    if (TextUtils.equals(this.userAccount, optString)) {
                        NovelLog.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:user in db !uid:uid=" + this.userAccount);
                        long j3 = 0;
                        if (jSONObject.has("new_duration")) {
                            j3 = jSONObject.getLong("new_duration");
                            if (jSONObject.has("write_to_db_time")) {
                                String string = jSONObject.getString("write_to_db_time");
                                try {
                                    Date parse = simpleDateFormat.parse(string);
                                    // A duration written before the current period moves into the history
                                    boolean stale;
                                    // The cutoff is the start from getWeekStartCalendar unless the
                                    // write time's ISO weekday is 7, in which case it is the start
                                    // from getTodayStartCalendar.
                                    if (NetworkUtils2.getIsoWeekday(parse) != 7) {
                                        stale = parse.before(NetworkUtils2.getWeekStartCalendar().getTime());
                                    } else {
                                        stale = parse.before(NetworkUtils2.getTodayStartCalendar().getTime());
                                    }
                                    if (stale) {
                                        if (jSONObject.has("history_duration")) {
                                            // For example, a stale new_duration of 200 with
                                            // history 500 leaves history 700, and j3 drops to 0 so
                                            // only j counts as new time.
                                            jSONObject.put("history_duration", jSONObject.getLong("history_duration") + j3);
                                        } else {
                                            jSONObject.put("history_duration", j3);
                                        }
                                        j3 = 0;
                                    }
                                } catch (Exception e) {
                                    Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }
                        }
                        // A current new_duration of 40 plus a j of 30 stores 70; after a stale
                        // rollover it stores just j.
                        jSONObject.put("new_duration", j3 + j);
                        if (!jSONObject.has("history_duration")) {
                            jSONObject.put("history_duration", 0);
                        }
                        jSONObject.put("write_to_db_time", NetworkUtils2.getCurrentTimestamp());
                        // Total for the account is history plus the new_duration just stored:
                        // history 0, new 40 and j 30 give 70, which is more than 60 and, for a
                        // signed-in user, marks the read task done.
                        long j4 = jSONObject.getLong("history_duration") + j3 + j;
                        if (!TextUtils.isEmpty(this.userAccount) && j4 > 60) {
                            ReadFlowManager.getInstance().markReadTaskDone();
                        }
                        z = true;
                    }
                    jSONArray.put(jSONObject);
                }
            }
            // First reading time for this account on this book: the new object starts with history
            // 0 and new_duration j.
            if (!z) {
                NovelLog.logDebug("ReadFlowDBHelper", "updateReadDurationInDb:user not in db\uff0cnewly add:uid=" + this.userAccount);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("account", this.userAccount);
                jSONObject2.put("history_duration", 0);
                jSONObject2.put("new_duration", j);
                jSONObject2.put("write_to_db_time", NetworkUtils2.getCurrentTimestamp());
                jSONArray.put(jSONObject2);
            }
            str = jSONArray.toString();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        findById.gid = j2;
        findById.subtitle = str;
        NovelLog.logDebug("ReadFlowDBHelper", TextHelper.toLogMessage("updateReadDurationInDb:update bookinfo in db,gid=\uff1a").append(findById.gid).append("autobuy=").append(findById.subtitle).toString());
        // The record is written back with its own book type (held in chapterIndex).
        BookDownloadDao.getInstance().updateBookType(findById, findById.chapterIndex);
    }
}
