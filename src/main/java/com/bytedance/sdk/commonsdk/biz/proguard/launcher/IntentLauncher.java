package com.bytedance.sdk.commonsdk.biz.proguard.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts activities for scheme calls; a target that can't be found is reported as false and,
 * when asked, with a toast.
 */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static boolean launch(Context context, Intent intent, boolean toastOnFail) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            showFailure(context, toastOnFail);
            return false;
        }
    }

    /** newTask adds FLAG_ACTIVITY_NEW_TASK (the result then comes back at once as cancelled). */
    public static boolean launchForResult(Activity activity, Intent intent, int requestCode,
                                          boolean newTask, boolean toastOnFail) {
        if (activity == null || intent == null) {
            return false;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            showFailure(activity, toastOnFail);
            return false;
        }
    }

    private static void showFailure(Context context, boolean toast) {
        if (toast) {
            Toast.makeText(context, android.R.string.unknownName, Toast.LENGTH_SHORT).show();
        }
    }
}
