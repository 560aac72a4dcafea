/*
 * Handles the answer of a read-time sync request for a ReadFlowManager. A WeekReadTime with status
 * "1" is stored as the last read info, the total and stored durations are reset after upload, and
 * a coupon-reminder guide may open. Any other answer, a null one, or a failure only clears the
 * shared sRequesting flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class CouponReminderCallback implements ResultCallback {
    public final ReadFlowManager manager;

    public CouponReminderCallback(ReadFlowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
        WeekReadTime weekReadTime = (WeekReadTime) response;
        if (weekReadTime != null && TextUtils.equals(weekReadTime.status, "1")) {
            ReadFlowManager.setLastReadInfo(manager, weekReadTime);
            ReadFlowManager.setUserId(manager, weekReadTime.lastUpdateTime);
            manager.resetTotalReadTime();
            ReadFlowDBHelper.getInstance().updateDurationsAfterUpload();
            ReadFlowManager.prepareCouponGuide();
            manager.onUploadFinished();

            // The flag is cleared before the activity starts, so one set flag opens the guide
            // once.
            if (ReadFlowManager.showCouponGuide) {
                ReadFlowManager.showCouponGuide = false;
                Intent guide = new Intent(ReadFlowManager.getAppContext(manager), NovelFloatGuideActivity.class);
                guide.putExtra("guide_type", "coupon_reminder");
                if (ReadFlowManager.getFlowInfo(manager) != null && ReadFlowManager.getFlowInfo(manager).jsonData != null) {
                    guide.putExtra("extra", ReadFlowManager.getFlowInfo(manager).jsonData.toString());
                }
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReadFlowManager.getAppContext(manager).startActivity(guide);
            }
        } else {
            // A bad status or a null answer clears the request flag, so a later sync is not
            // blocked.
            ReadFlowManager.sRequesting = false;

        }

    }

    @Override
    public void onFailure() {
        ReadFlowManager.sRequesting = false;

    }
}
