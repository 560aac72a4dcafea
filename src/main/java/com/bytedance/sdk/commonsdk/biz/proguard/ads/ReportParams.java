/*
 * Accepts an action and a page but stores neither, so instances carry no data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class ReportParams {

    public ReportParams(String action,String page) {
    }
}
