package com.bytedance.sdk.commonsdk.biz.proguard.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.b.c.of.c;
import com.bytedance.sdk.commonsdk.biz.proguard.core.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.core.ReportParams;
import com.bytedance.sdk.commonsdk.biz.proguard.core.EventStore;
import com.bytedance.sdk.commonsdk.biz.proguard.env.AppEnv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event reporter class to upload data into the server.
 */
public class EventReporter {
    @SuppressLint("StaticFieldLeak")
    private static volatile EventReporter instance;
    private volatile Context context;

    /**
     * Returns instance of {@code EventReporter}, creates if necessary.
     *
     * @return instance of {@code EventReporter}.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter(AppEnv.getContext());
        }
        return instance;
    }

    private EventReporter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Stores the event, uploads it synchronously and removes the stored copy on success.
     *
     * @param params event to report.
     */
    public void report(JSONObject params) {
        // Null or empty events are dropped without storing anything.
        if (params == null || params.length() <= 0) {
            return;
        }
        try {
            String appId = c.ZZvbyċZZvbyઝċ(AppEnv.getInstance().getConfig());
            // The event is saved before the upload, so a failed or interrupted upload still leaves
            // the stored copy.
            String savedEvent = EventStore.save(
                    ReportParams.getParams(context),
                    ReportParams.getDirectParams(),
                    appId,
                    params,
                    c.D1FGaĒD1FGaμĒ());
            // This mutates the caller's object, and only after save is called; the uploaded string
            // carries the field.
            params.put("upload_scene", "direct");
            // The stored copy is deleted only when this call's result reports true; otherwise it
            // stays.
            if (c.EeKkXgĄEeKkXgϮĄ(appId, params.toString()).a0BA9sāa0BA9sতā()) {
                EventStore.delete(savedEvent);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports event to server with Asynchronous method
     *
     * @param params event to report.
     */
    public void reportAsync(final JSONObject params) {
        // Unlike report, nothing is saved first, and the upload result is ignored.
        if (params == null || params.length() == 0) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String appId = c.ZZvbyċZZvbyઝċ(AppEnv.getInstance().getConfig());
                try {
                    // A put failure is only logged; the upload still goes ahead without the field.
                    params.put("upload_scene", "direct");
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                c.EeKkXgĄEeKkXgϮĄ(appId, params.toString());
            }
        });
    }

    /**
     * Stores the event without uploading it.
     *
     * @param params event to store.
     * @return the value returned by the store, or {@code null} on failure.
     */
    @Nullable
    public String reportSync(JSONObject params) {
        // Stores only, with the sync parameters rather than the direct ones; nothing is uploaded
        // here.
        if (params == null || params.length() <= 0) {
            return null;
        }
        try {
            String appId = c.ZZvbyċZZvbyઝċ(AppEnv.getInstance().getConfig());
            return EventStore.save(
                    ReportParams.getParams(context),
                    ReportParams.getSyncParams(),
                    appId,
                    params,
                    c.d6XrQĎd6XrQҵĎ());
        } catch (Throwable ignored) {
            return null;
        }
    }

}
