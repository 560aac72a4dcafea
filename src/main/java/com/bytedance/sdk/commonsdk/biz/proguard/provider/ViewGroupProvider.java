package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * The view group a reader read-time task (START_BD_ACT_READ_TIME_TASK) is shown in: the content
 * frame of the activity on top, null when no activity is alive.
 */
public final class ViewGroupProvider {

    private ViewGroupProvider() {
    }

    public static ViewGroup provide() {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }
}
