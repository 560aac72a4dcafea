package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permissions: checks, and a request builder (with(...).permissions(...).callback(...))
 * that asks through a headless fragment added to the activity and reports the result.
 */
public class PermissionHelper {
    /** Request code of the app's settings screen, which callers check in onActivityResult. */
    public static final int SETTINGS_REQUEST_CODE = 1025;
    private static final String FRAGMENT_TAG = "PermissionHelper";

    private final Activity activity;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Context context) {
        this.context = context;
        this.activity = findActivity(context);
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public static PermissionHelper request(Context context) {
        return new PermissionHelper(context);
    }

    public PermissionHelper permission(String... permissions) {
        return permissions(permissions);
    }

    public PermissionHelper permissions(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public PermissionHelper permissions(List<String> permissions) {
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public void callback(PermissionCallback callback) {
        request(callback);
    }

    public void listener(PermissionCallback callback) {
        request(callback);
    }

    /**
     * Permissions already granted are reported at once; otherwise the system dialog is shown for
     * the rest and the callback gets the outcome.
     */
    public void request(PermissionCallback callback) {
        List<String> denied = getDenied(context, permissions);
        if (!denied.isEmpty() && activity == null) {
            if (callback != null) {
                callback.onDenied(denied, false);
            }
            return;
        }
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), denied.isEmpty());
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.asked = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, permissions == null ? null : Arrays.asList(permissions)).isEmpty();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean isAllGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /**
     * Asks again for permissions denied before: the system dialog while it may still be shown,
     * else the app's settings screen, where the user grants them by hand.
     */
    public static void requestPermission(Activity activity, List<String> permissions, PermissionGrantCallback callback) {
        with(activity).permissions(permissions).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (callback != null && all) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (never) {
                    startPermissionActivity(activity, denied);
                }
                if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    /** Opens this app's settings screen, for result SETTINGS_REQUEST_CODE where possible. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        if (permissions == null || permissions.isEmpty() || context == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Collections.emptyList();
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that asks for the permissions once added and removes itself after. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1024;
        String[] permissions;
        List<String> asked;
        PermissionCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            boolean never = false;
            if ((names.length == 0 || results.length == 0) && permissions != null) {
                denied.addAll(Arrays.asList(permissions));
            }
            for (int i = 0; i < names.length && i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            List<String> granted = new ArrayList<>(asked);
            granted.removeAll(denied);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
