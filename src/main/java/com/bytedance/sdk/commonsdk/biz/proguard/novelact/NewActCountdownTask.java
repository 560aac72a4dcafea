/*
 * Builds the reader's bottom-bar message for the new-activity campaign and pushes it to the shared
 * ReaderBottomView instance. When the manager reports unclaimed rewards, it shows the bonus count.
 * Otherwise it turns the result of calcCountDownTime into minutes or hours, worded for a day or a
 * week by the next task's type. After updating the view, it stores the current unclaimed count in
 * taskIndex so the next run can tell whether the count rose.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderUtils;
import com.example.novelaarmerge.R;

public class NewActCountdownTask implements Runnable {

    /**
     * Shared manager state: counts, read times and the next task are read from it, and taskIndex
     * is written back.
     */
    public final NovelActManager state;
    public final long totalNewReadSum;

    public NewActCountdownTask(NovelActManager state, long totalNewReadSum) {
        this.state = state;
        this.totalNewReadSum = totalNewReadSum;
    }

    public void run() {
        int hasUnget;
        int bottomType = 1;
        // hasUnget works as a 0/1 flag, and any nonzero count, including a negative one, counts as
        // unclaimed rewards.
        int ungetCount = this.state.ungetCount;
        if (ungetCount != 0) {
            hasUnget = 1;
        } else {
            hasUnget = 0;
        }
        // A result of -1 is treated below as having no countdown to show.
        long calcCountDownTime = this.state.calcCountDownTime(this.totalNewReadSum,
                this.state.weekReadTime, this.state.dayReadTime);
        NovelLog.logDebug("NovelNewActUtils",
                StringBuilderUtils.create("handReaderBottom, taskUngetCount =  ")
                        .append(this.state.ungetCount).append("totalNewReadSum")
                        .append(this.totalNewReadSum).append(", countDownTime = ")
                        .append(calcCountDownTime).toString());
        String bottomStr = "";
        // Unclaimed rewards take priority over the countdown text.
        if (hasUnget != 0) {
            bottomStr = String.format(AppHelper.getAppContext().getResources().getString(
                    R.string.novel_new_act_adopt_bonus),
                    Integer.valueOf(this.state.ungetCount));
        } else if (calcCountDownTime != -1) {
            boolean isDayType = TextUtils.equals(this.state.nextTask.getType(), "day");
            // Dividing by 60 twice gives truncated minutes and then whole hours; for example, 5400
            // gives 90 and 1, so the hour format shows 1, and 45 gives 0 minutes, which is shown
            // as 1.
            long nextTask = calcCountDownTime / 60;
            long hourTime = nextTask / 60;
            if (hourTime == 0) {
                int formatRes;
                if (isDayType) {
                    formatRes = R.string.novel_new_act_countdown_day;
                } else {
                    formatRes = R.string.novel_new_act_countdown_week;
                }
                // Show at least one minute
                bottomStr = String.format(
                        AppHelper.getAppContext().getResources().getString(formatRes),
                        Long.valueOf(nextTask == 0L ? 1L : nextTask));
            } else {
                int formatRes;
                if (isDayType) {
                    formatRes = R.string.novel_new_act_countdown_day_hour;
                } else {
                    formatRes = R.string.novel_new_act_countdown_week_hour;
                }
                bottomStr = String.format(
                        AppHelper.getAppContext().getResources().getString(formatRes),
                        Long.valueOf(hourTime));
            }
        } else if (!this.state.disabled) {
            // When there is no text and the campaign is not disabled, the view's action type is
            // reset to 0.
            ReaderBottomView.getInstance().actionType = 0;
        }
        ReaderBottomView mgr = ReaderBottomView.getInstance();
        // True only when the unclaimed count rose above the value stored at the previous run, for
        // example 2 after 1.
        boolean isUnget = this.state.taskIndex < this.state.ungetCount;
        NovelLog.logDebug("NovelNewActUtils",
                StringBuilderUtils.create("handleReaderBottom, mLastTaskUngetCount =  ")
                        .append(this.state.taskIndex).append("mTaskUngetCount")
                        .append(this.state.ungetCount).toString());
        if (!TextUtils.isEmpty(bottomStr)) {
            mgr.loadData(bottomStr);
            if (hasUnget != 0) {
                bottomType = 2;
            }
            // bottomType is 2 for the bonus message and stays 1 for a countdown.
            mgr.scheduleTask(bottomType, isUnget, "");
        } else if (!this.state.disabled) {
            // With no text, display type 0 is scheduled; when disabled, the view is left
            // untouched.
            mgr.scheduleTask(0, false, "");
        }
        // Stored last so the next run compares against this count, and an unchanged count then
        // gives isUnget false.
        this.state.taskIndex = this.state.ungetCount;
    }
}
