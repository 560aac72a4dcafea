/*
 * Requests runtime permissions and reports each one's grant state as a map from permission name to
 * Boolean. createIntent packs the names under a request action; getSynchronousResult checks them
 * in place and answers at once only when the list is empty or every one is already granted.
 * Otherwise parseResult rebuilds the map from the returned names and grant codes, giving an empty
 * map when any piece is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PermissionsContract extends ActivityResultContract<String[], Object> {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.novel.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.novel.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.novel.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Override
    public Intent createIntent(Context context, String[] input) {
        String[] permissions = input;
        return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, permissions);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, String[] input) {
        String[] permissions = input;
        // A null or empty list needs no request, so an empty map is returned immediately.
        if (permissions == null || permissions.length == 0) {
            return new SynchronousResult<Object>(
                    Collections.<String, Boolean>emptyMap());
        }

        boolean allGranted = true;

        ArrayMap<String, Boolean> results = new ArrayMap<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context,
                    permission)
                    == PackageManager.PERMISSION_GRANTED;
            results.put(permission, granted);
            if (!granted) {
                allGranted = false;
            }
        }

        // Any denial discards the map built so far; e.g. two permissions with one denied leaves
        // allGranted false and the method returns null.
        if (allGranted) {
            return new SynchronousResult<Object>(results);
        }

        // Return null to indicate that synchronous result is unavailable
        return null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancelled or failed request yields an empty map rather than a map of false values.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        Map<String, Boolean> resultMap = new HashMap<>();
        // Names and codes are paired by index, e.g. names [A, B] with codes [0, -1] give A true
        // and B false, since PERMISSION_GRANTED is 0.
        for (int i = 0; i < permissions.length; i++) {
            resultMap.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return resultMap;
    }
}
