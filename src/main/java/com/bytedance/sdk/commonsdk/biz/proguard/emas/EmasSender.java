/*
 * Builds a configured log sender and routes each log entry either into an in-memory batch or
 * straight to a controller. The Builder gathers settings, and the private constructor uses them in
 * a fixed order: it creates optional disk storage, initialises and starts the SenderController,
 * and then, if batching applies, creates a BatchScheduler plus an activity-lifecycle listener.
 * send() checks the config, serialises an entry with PayloadBuilder, enforces a UTF-8 byte limit
 * and hands a SendRecord to the batcher or the controller. flush() and the foreground listener
 * both drain the batcher.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.emas;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.log.EmasLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.payload.PayloadBuilder;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 接口封装
 */
public class EmasSender {
    private static final String SENDER_NAME = "EmasSender";
    private SenderController controller;
    /**
     * Null unless batching is enabled and batchSize exceeds 1; every use is null-checked and
     * decides where send() puts records.
     */
    private BatchScheduler batcher;
    /**
     * Stays null when caching is disabled, and the controller is then built with a null store.
     */
    private SenderStorage store;
    private int maxDataLength;
    /**
     * Changes only through the tracker registered when batching is on; without batching it stays
     * false.
     */
    private boolean foreground = false;

    private EmasSender(final Builder builder) {
        maxDataLength = builder.maxDataLength;
        if (builder.cacheEnabled) {
            // Storage must exist before the controller is built, because the controller receives
            // it as a constructor argument.
            store = new SenderStorage(builder.application, builder.endpoint, builder.userId, builder.category);
            store.configure(builder.flushThreshold, builder.maxDatabaseSize, builder.retryCount);
        }
        controller = new SenderController(this, store);
        controller.init(builder.application, builder.appKey, builder.userId, builder.channel,
                builder.appSecret, builder.deviceId);
        controller.setUserId(builder.userId);
        controller.setHost(builder.host);
        controller.setLogEnabled(builder.logEnabled);
        controller.setDebug(builder.debug);
        controller.setLevel(builder.level);
        controller.setConfig(builder.config);
        // start() comes after all setters, so the controller starts with the full configuration
        // rather than defaults.
        controller.start();
        // A batch size of 1 or less disables batching: setBatchSize(1) leaves batcher null, so
        // each record goes directly to controller.save.
        if (builder.batchEnabled && builder.batchSize > 1) {
            batcher = new BatchScheduler(controller, builder.batchSize, builder.maxCacheSize);
            ForegroundTracker tracker = new ForegroundTracker();
            // Flush pending records whenever the app comes back to the foreground
            tracker.addListener(new ForegroundTracker.ForegroundListener() {
                @Override
                public void onForeground() {
                    foreground = true;
                    batcher.flush();
                }

                @Override
                public void onBackground() {
                    foreground = false;
                }
            });
            // Needs a non-null application whenever batching is active; otherwise building fails
            // here.
            builder.application.registerActivityLifecycleCallbacks(tracker);
        }
    }

    public void setUserId(String userId) {
        controller.setUserId(userId);
    }

    public void setDeviceId(String deviceId) {
        controller.setDeviceId(deviceId);
    }

    public void setDebug(boolean pDebug) {
        controller.setLogEnabled(pDebug);
    }

    boolean isForeground() {
        return foreground;
    }

    /**
     * Does nothing without a batcher, because unbatched records were already passed to the
     * controller in send().
     */
    public void flush() {
        if (batcher != null) {
            batcher.flush();
        }
    }

    public void send(long time, String service, int level, String tag, String logType, String title,
                     Map<String, String> extraMap) {
        // Reads appKey and host from the controller's config, not from the Builder fields, so an
        // empty value in either drops the entry before any payload is built.
        if (TextUtils.isEmpty(controller.getConfig().getAppKey())
                || TextUtils.isEmpty(controller.getConfig().getHost())) {
            EmasLogger.error(SENDER_NAME + " send failed. appkey or host is empty.");
            return;
        }
        String build = PayloadBuilder.build(controller.getConfig(), controller.getConfig().getAppKey(), time, service, level, tag, logType, title, extraMap);
        if (!TextUtils.isEmpty(build)) {
            // The limit counts UTF-8 bytes, not characters: a 1,000-character Chinese title uses
            // about 3,000 bytes.
            int dataLength = build.getBytes(Charset.forName("UTF-8")).length;
            // With the default limit of 200 * 1024 = 204800 bytes, a payload of exactly 204800
            // bytes passes and 204801 is rejected and logged.
            if (dataLength <= maxDataLength) {
                // The level is stored as its decimal string, for example 3 becomes "3".
                SendRecord sendRecord = new SendRecord(String.valueOf(level), build, time);
                if (batcher != null) {
                    batcher.add(sendRecord);
                } else {
                    controller.save(sendRecord);
                }
            } else {
                EmasLogger.error(SENDER_NAME + " send failed. build data is exceed limit. current length: " + dataLength);
            }
        } else {
            EmasLogger.error(SENDER_NAME + " send failed. build data is null.");
        }
    }

    public static final class Builder {
        private Application application;
        private String appKey;
        private String userId;
        private String channel;
        private String appSecret;
        private String deviceId;
        private boolean batchEnabled = true;
        private int batchSize = 20;
        private boolean logEnabled;
        private String category = "common";
        private String endpoint;
        private String host;
        /**
         * No Builder setter exists for this limit, so send() always compares against 204800 bytes.
         */
        private int maxDataLength = 200 * 1024;
        /**
         * Byte cap passed to BatchScheduler, 2 * 1024 * 1024 = 2097152; it also has no setter.
         */
        private int maxCacheSize = 2 * 1024 * 1024;
        private boolean cacheEnabled = true;
        private int flushThreshold = 50;
        /**
         * Passed to storage configuration as 100 * 1024 * 1024 = 104857600; it has no setter here.
         */
        private int maxDatabaseSize = 100 * 1024 * 1024;
        private int retryCount = 5;
        private boolean debug = false;
        private SenderConfig config;
        /**
         * Passed to controller.setLevel during construction; send() takes its own level per entry.
         */
        private int level = 0;

        public Builder() {
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setConfig(SenderConfig pConfig) {
            this.config = pConfig;
            return this;
        }

        public Builder setBatchEnabled(boolean enabled) {
            this.batchEnabled = enabled;
            return this;
        }

        public Builder setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setFlushThreshold(int flushThreshold) {
            this.flushThreshold = flushThreshold;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setBatchSize(int pCount) {
            this.batchSize = pCount;
            return this;
        }

        /**
         * Each call builds a new sender, which starts its own controller and, if batching applies,
         * registers another lifecycle tracker.
         */
        public EmasSender build() {
            return new EmasSender(this);
        }
    }
}
