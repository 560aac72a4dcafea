/*
 * Runs ActivityLauncher.launch on whichever thread executes it and returns the result through a
 * shared array, then releases the latch so a waiting caller can read intents[0].
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class IntentResolver implements Runnable {
    public final Intent[] intents;
    public final ArrayList queries;
    public final Context context;
    public final CountDownLatch latch;

    @Override
    public void run() {
        // The caller must supply an array with at least one slot.
        intents[0] = ActivityLauncher.launch(queries, context);
        latch.countDown();
    }

    public IntentResolver(Intent[] intentArr, ArrayList arrayList, Context context, CountDownLatch latch) {
        intents = intentArr;
        queries = arrayList;
        this.context = context;
        this.latch = latch;
    }
}
