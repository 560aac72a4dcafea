/*
 * Confirm-button handler for a coupon reminder dialog: it forwards an optional JSON payload as an
 * event through the app bridge, reports the click, then dismisses the dialog and finishes the
 * activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;

import org.json.JSONObject;

public class JsonActionClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String json;


    public JsonActionClickListener(NovelFloatGuideActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty payload skips the bridge call; malformed JSON or a bridge failure is
        // only logged, so the report, dismissal and finish below still run.
        if (!TextUtils.isEmpty(json)) {
            try {
                AppHelper.createBridge().sendEvent(activity.getApplicationContext(), new JSONObject(json));
            } catch (Exception e) {
                Log.e(NovelFloatGuideActivity.TAG, e.getMessage());
            }
        }

        NovelStatistics.reportCouponReminder("click", "confirm_button");
        dialog.dismiss();
        activity.finish();
    }
}
