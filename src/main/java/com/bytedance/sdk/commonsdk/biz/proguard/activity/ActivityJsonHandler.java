/*
 * Implements Marker2 with one method that takes an activity, a JSON object and a pay request
 * holder, and whose body does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.activity;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PayRequestHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

import org.json.JSONObject;

public class ActivityJsonHandler implements Marker2 {
    public void handleActivityJson(Activity activity, JSONObject object, PayRequestHolder requestHolder) {}
}
