/*
 * Handles a click on the check-in entry of the reading flow. It resets the reader session's
 * manager if that session is active, queues an upload of the entry's read sum through
 * ReadFlowDBHelper, opens the listener's key as a URL through the app bridge, and reports the
 * click to the ad and reader statistics channels.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.ReaderStatistics;
import com.baidu.searchbox.story.readflow.NovelReadActrivityView;
import com.baidu.searchbox.story.readflow.ReadFlowForCouponViewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class CheckinClickListener implements NovelReadActrivityView.ClickListener {
    public final ReadFlowForCouponViewManager couponViewManager;
    public final ReadFlowState entry;
    public final String key;

    public CheckinClickListener(ReadFlowForCouponViewManager readFlowForCouponViewManager, ReadFlowState readFlowState, String str) {
        this.couponViewManager = readFlowForCouponViewManager;
        this.entry = readFlowState;
        this.key = str;
    }

    @Override // com.baidu.searchbox.story.readflow.NovelReadActrivityView.ClickListener
    public void onClick2() {
        if (ReaderSession.getInstance(this.couponViewManager.context).isActive()) {
            ReaderSession.getInstance(this.couponViewManager.context).resetManager();
        }
        // Passes false with the entry's readSum; ReadFlowDBHelper builds its weekly-sum and upload
        // task chain from these two values.
        ReadFlowDBHelper.getInstance().uploadReadSum(false, this.entry.readSum);
        String str = this.key;
        // With a null key no URL is opened, but both reports below still run.
        if (str != null) {
            AppHelper.createBridge().handleUrl(this.couponViewManager.context, str, true);
        }
        NovelAdUtils.reportReadPageEvent("click", "checkin_operate", "");
        ReaderStatistics.reportStatistic("reader_setting", "operation");
    }
}
