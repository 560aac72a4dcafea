/*
 * Pairs an Intent with an optional JSON object parsed from a string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intent;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentPayload {
    public Intent intent;
    public JSONObject payload;

    public IntentPayload(String payload, Intent intent) {
        // A null or empty string leaves payload null.
        if (!TextUtils.isEmpty(payload)) {
            try {
                this.payload = new JSONObject(payload);
            } catch (JSONException e) {
                // Malformed JSON is only printed, so payload stays null and construction still
                // succeeds.
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
