/*
 * Reads a JSON command from the host activity's intent extra "commanddata", which has an integer
 * "mode" and a string "data", and acts on it only when the mode matches the caller's type. For
 * type 1 the data is handed back as a script string. For any other type the data is parsed as an
 * intent URI, and the first kind of component that resolves it is started. The extra is removed
 * once the mode matches, so each command is consumed by at most one matching call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommandParser {

    public static final boolean DEBUG = (AppHelper.debugMode & true);
    private static final String TAG = "CommandParser";

    /**
     * 解析给定Uri，并启动对应的Activity，Service或者BroadcastReceiver
     */
    public static String dispatchCommand(Activity host, int type) {
        if (host != null) {
            Intent intent = host.getIntent();
            if (intent != null) {
                final String rawData = intent.getStringExtra("commanddata");
                if (TextUtils.isEmpty(rawData)) {
                    return null;
                }
                try {
                    JSONObject jsonData = new JSONObject(rawData);
                    // getInt throws JSONException when mode is absent or not a number, which ends
                    // in the null return below.
                    int mode = jsonData.getInt("mode");
                    if (mode != type) {
                        return null;
                    }
                    // The extra is removed before the data is parsed, so a command with bad data
                    // is still consumed.
                    host.getIntent().removeExtra("commanddata");
                    final String command = jsonData.getString("data");
                    if (!TextUtils.isEmpty(command)) {
                        if (type == 1) {
                            return command;
                        }
                        try {
                            PackageManager packageManager = host.getPackageManager();
                            // Clearing any selector from the parsed URI means resolution and
                            // launch use this intent's own fields.
                            Intent nativeIntent = Intent.parseUri(command, 0);
                            nativeIntent.setSelector(null);
                            // An explicit component that names another package is refused;
                            // implicit intents pass this check.
                            if (nativeIntent.getComponent() != null
                                    && !TextUtils.equals(nativeIntent.getComponent().getPackageName(), host.getPackageName())) {
                                return null;
                            }
                            // Handlers are tried in the order activity, receiver, service. The
                            // first kind with at least one match is used, and the later kinds are
                            // not queried.
                            final List<ResolveInfo> activities = packageManager.queryIntentActivities(nativeIntent, 0);
                            if (activities != null && activities.size() > 0) {
                                if (DEBUG) {
                                    Log.d(TAG, "Intent sent to actvity! ===> " + nativeIntent.toURI());
                                }
                                restrictToOwnPackage(host, nativeIntent, activities);
                                nativeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                host.startActivity(nativeIntent);
                            } else {
                                final List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(nativeIntent, 0);
                                if (receivers != null && receivers.size() > 0) {
                                    if (DEBUG) {
                                        Log.d(TAG, "Intent broadcasted to app! ===> " + nativeIntent.toURI());
                                    }
                                    restrictToOwnPackage(host, nativeIntent, receivers);
                                    host.sendBroadcast(nativeIntent);
                                } else {
                                    final List<ResolveInfo> services = packageManager.queryIntentServices(nativeIntent, 0);
                                    if (services != null && services.size() > 0) {
                                        if (DEBUG) {
                                            Log.d(TAG, "Intent sent to service! ===> " + nativeIntent.toURI());
                                        }
                                        restrictToOwnPackage(host, nativeIntent, services);
                                        host.startService(nativeIntent);
                                    } else {
                                        return null;
                                    }
                                }
                            }
                            // Reached only after a launch, broadcast or service start; when no
                            // kind matches, null is returned instead.
                            return command;
                        } catch (Exception e) {
                            if (DEBUG) {
                                Log.e(TAG, "uri to intent fail \r\n" + e.getMessage());
                            }
                        }
                    } else {
                        return command;
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Pins the intent to the host package when any resolved handler belongs to it; if none does,
     * the intent is left as resolved.
     */
    public static void restrictToOwnPackage(Context context, Intent intent,
                                            List<ResolveInfo> resolveInfoList) {
        final String packageName = context.getPackageName();
        for (ResolveInfo info : resolveInfoList) {
            if (info == null) {
                continue;
            }
            if (DEBUG) {
                Log.d(TAG, TextHelper.newBuilderOf("info.resolvePackageName=")
                        .append(info.resolvePackageName).append(", packageName=").append(packageName).toString());
            }
            // Broadcast receivers also report through activityInfo, so this branch covers both
            // activity and receiver matches. The first match breaks the loop.
            if (info.activityInfo != null
                    && TextUtils.equals(info.activityInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }
            if (info.serviceInfo != null
                    && TextUtils.equals(info.serviceInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }
        }
    }
}
