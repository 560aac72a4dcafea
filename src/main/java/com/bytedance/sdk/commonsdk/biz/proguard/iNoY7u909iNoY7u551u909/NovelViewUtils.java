package com.bytedance.sdk.commonsdk.biz.proguard.iNoY7u909iNoY7u551u909;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import org.json.JSONObject;

import java.util.Map;

/** Resource lookups by name for the novel's views. */
public final class NovelViewUtils {

    private NovelViewUtils() {
    }

    /**
     * The id named like "R.id.name" (or just "name") in the app's resources; a fresh view id when
     * the app has no such id.
     */
    public static int getIdByName(String name) {
        Context context = AppContext.getContext();
        String simple = name == null ? "" : name.substring(name.lastIndexOf('.') + 1);
        int id = context == null ? 0 : context.getResources().getIdentifier(simple, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** A reading event under the id: its type, page, from, source and value, and extra fields. */
    public static void logEvent(Context context, String eventId, String type, String page, String from,
                                     String source, String value, Map ext) {
        EventLogger.send(eventId, from, type, page, source, value,
                ext == null || ext.isEmpty() ? null : new JSONObject(ext).toString(), null);
    }
}
