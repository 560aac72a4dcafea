package com.bytedance.sdk.commonsdk.biz.proguard.risk;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Queues the risk events (ad bids, feed updates, bindings) into the EventBatcher, which sends them
 * in batches; flushPending sends what is still queued (the app coming back to the front).
 */
public class RiskEventUploader {

    public static final Object lock = new Object();

    public static RiskEventUploader riskEventUploader = new RiskEventUploader();

    public void report(Map<String, Object> event) {
        EventBatcher.Companion.getInstance().add(event);
    }

    public void flushPending() {
        EventBatcher batcher = EventBatcher.Companion.getInstance();
        synchronized (batcher) {
            if (batcher.getFlushing() || batcher.getPendingEvents().isEmpty()) {
                return;
            }
            batcher.setFlushing(true);
            List<Map<String, Object>> items = new ArrayList<>(batcher.getPendingEvents());
            AppExecutors.getInstance().execute(new FlushTask(items, batcher));
        }
    }
}
