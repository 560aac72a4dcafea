package com.bytedance.sdk.commonsdk.biz.proguard.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as the key of the risk SDK's per-day preference values.
 */
public final class DateUtils2 {

    public static String getNowFormatted() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
