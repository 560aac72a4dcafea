/*
 * Contract whose input already is the Intent to launch; parseResult wraps the result code and
 * returned Intent in an ActivityResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import android.content.Context;
import android.content.Intent;

public final class IntentContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
