/*
 * Decides whether a new-user popup may be shown. Recorded times for the day are kept as
 * millisecond strings in a preference set keyed by the local epoch day, so each day starts empty.
 * Showing is refused after a recent claim check, within a minute of the last record, or once three
 * records exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import novel.pay.model.PayOrderInfo;

public abstract class NewUserPopupHelper extends BaseRequest<PayOrderInfo> implements ResponseParser<PayOrderInfo> {
    /**
     * Millisecond time of the last claim check; at -1, or any value not above zero, the
     * recent-check test fails.
     */
    public static long lastCheckTime = -1;

    public static long getEpochDay() {
        // getRawOffset is the standard offset without daylight saving; for UTC+8 it is 28,800,000
        // ms, so the day number rolls over at local midnight.
        long gmtOffset = Calendar.getInstance().getTimeZone().getRawOffset();
        return (System.currentTimeMillis() + gmtOffset) / (1000 * 60 * 60 * 24);
    }

    public static boolean isClaimCheckedRecently() {
        if (lastCheckTime > 0 && System.currentTimeMillis() - lastCheckTime < 1000 * 10) {
            return true;
        }

        AppHelper.getAppContext().getSharedPreferences("novel_new_user_claim_state", Context.MODE_PRIVATE);
        NovelUtils.isDisabled();
        return false;
    }

    public static boolean shouldShowPopup() {
        if (isClaimCheckedRecently()) {
            return false;
        }
        final int MAX_COUNT = 3;

        final SharedPreferences sp = AppHelper.getAppContext().getSharedPreferences("novel_new_user_show_up", Context.MODE_PRIVATE);
        Set<String> set = new HashSet<>();
        List<Long> ll = new ArrayList<>();
        try {
            set = sp.getStringSet(getEpochDay() + "", new HashSet<String>());
            for (String s : set) {
                ll.add(NovelUtility.parseLongSafe(s));
            }
            Collections.sort(ll);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }

        // An empty list skips this test; otherwise the entry TextHelper.getItemFromEnd returns at
        // 1 from the sorted list must be at least 60,000 ms old.
        if (ll.size() > 0) {
            long lastTime = (Long) TextHelper.getItemFromEnd(ll, 1);
            if (System.currentTimeMillis() - lastTime < 1000 * 60) { // 时间小于一分钟的不展现
                return false;
            }
        }

        // With two records today and the later one over a minute old, 2 < 3 gives true; a third
        // record blocks further showings.
        return ll.size() < MAX_COUNT;
    }

    protected NewUserPopupHelper() {
        super(null, 0);
    }
}
