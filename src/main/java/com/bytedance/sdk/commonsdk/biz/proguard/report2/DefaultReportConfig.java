/*
 * Supplies fixed fallback report settings: a count of 100, an interval of 120, 4 failure repeats
 * and a repeat base time of 15, which ReportConfigManager scales by 1000. It also gives a false
 * remove switch and null for both the URL list and the JSON header.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.report2;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public List<String> reportUrl(String event) {
        return null;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }
}
