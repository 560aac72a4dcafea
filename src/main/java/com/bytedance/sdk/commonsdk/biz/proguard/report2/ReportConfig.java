package com.bytedance.sdk.commonsdk.biz.proguard.report2;

import java.util.List;

import org.json.JSONObject;

/**
 * How one site's events are reported: batch size, retries, interval, URLs and header.
 */
public interface ReportConfig {
    int reportCount();

    boolean getRemoveSwitch();

    int reportFailRepeatCount();

    int reportInterval();

    int reportFailRepeatBaseTime();

    List<String> reportUrl(String event);

    JSONObject reportJsonHeaderInfo();
}
