/*
 * Sums this week's new read time for the current account from book records and stores it in the
 * wrapper. It reads two record lists from BookDownloadDao and parses each book's subtitle as a
 * JSON array of read-time entries. An entry counts when its account equals dbHelper.userAccount,
 * its new_duration is positive and its write time passes the week checks. The total is placed as
 * the only element of the wrapper's request args.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestArgs;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekReadSumTask extends TaskFactory {
    public final ReadFlowDBHelper dbHelper;

    public WeekReadSumTask(ReadFlowDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper currentWrapper) {

        // 遍历所有记录，累加当前账户的新增阅读时长
        long readSum = 0;
        // The second list is appended to the list returned here, so one loop scans both.
        final List<OnlineBookInfo> allRecords = BookDownloadDao.getInstance().getAllRecords();

        allRecords.addAll(BookDownloadDao.getInstance().listBooksOfType());

        for (int i = 0; i < allRecords.size(); i++) {
            OnlineBookInfo book = allRecords.get(i);
            /*
                JSON 结构
                [
                    {
                        "account": "", // string
                        "new_duration": 1, // 新增阅读时长, long
                        "write_to_db_time": "xxx", // String
                    },
                ]
             */
            String subtitle = book.subtitle;

            try {
                if (!TextUtils.isEmpty(subtitle)) {
                    JSONArray subtitleArray = new JSONArray(subtitle);
                    for (int j = 0; j < subtitleArray.length(); j++) {
                        JSONObject readTimeRecord = subtitleArray.getJSONObject(j);
                        String uid = readTimeRecord.optString("account");
                        // The pattern must match how write_to_db_time was written; a mismatch
                        // makes parse throw, and that entry is skipped.
                        SimpleDateFormat simpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

                        if (dbHelper.userAccount == null) {
                            dbHelper.clearUserAccount();
                        }
                        if (TextUtils.equals(dbHelper.userAccount, uid)) {
                            NovelLog.logDebug("ReadFlowDBHelper", "uploadNewReadDuration:user in db,uid:uid=" + dbHelper.userAccount);


                            if (readTimeRecord.has("new_duration")) {
                                long newDuration = readTimeRecord.getLong("new_duration");
                                // Entries with a zero or negative duration, or with no write time,
                                // add nothing.
                                if (newDuration > 0L && readTimeRecord.has("write_to_db_time")) {
                                    String timeStr = readTimeRecord.getString("write_to_db_time");
                                    try {
                                        Date date = simpleTime.parse(timeStr);
                                        // An entry counts when its weekday is not 7 and it is
                                        // after the week start, when its weekday is 7 and it is
                                        // after today's start, or when today is weekday 7 and it
                                        // is after today's start. For example, an entry on weekday
                                        // 3 after the week start counts, while a weekday-7 entry
                                        // from before today's start does not.
                                        if (((NetworkUtils2.getIsoWeekday(date) != 7 && date.after(NetworkUtils2.getWeekStartCalendar().getTime()))
                                                || (NetworkUtils2.getIsoWeekday(date) == 7 && date.after(NetworkUtils2.getTodayStartCalendar().getTime())))
                                                || (NetworkUtils2.getIsoWeekday(simpleTime.parse(NetworkUtils2.getCurrentTimestamp())) == 7
                                                && date.after(NetworkUtils2.getTodayStartCalendar().getTime()))) {
                                            readSum += newDuration;
                                        }
                                    } catch (Exception pe) {

                                        NovelLog.logErrorWithTag("ReadFlowDBHelper", "time parse error" + pe.getMessage());
                                    }


                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        final Object[] params = new Object[1];
        params[0] = readSum;
        RequestArgs currentArgs = currentWrapper.requestArgs;
        // With no request args, the sum is not stored and the wrapper is returned as it is.
        if (currentArgs != null) {
            currentArgs.args = params;
        }
        return currentWrapper;
    }
}
