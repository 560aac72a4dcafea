/*
 * Checks three device states in a fixed chain: notifications enabled, overlay (alert window)
 * permission held, and battery-optimization exemption. For each state that is on but not yet
 * marked in shared preferences, it reports a task key to the server through postTaskRequest. The
 * preference flag is set only on an error-free response. Every branch, including network failure,
 * moves on to the next step, and the optional ResultListener fires after the battery step.
 * Separate helpers open system settings screens and request runtime permissions. When a request is
 * refused, a dialog is shown whose confirm button re-requests; the static refuseDialog field is
 * shared by all the nested callback classes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限管理类
 */
public class PermissionManager {
    /**
     * Task keys sent as "taskKey" in the appTaskReport request, one for the overlay step and one
     * for the battery step.
     */
    private static final String openFloatPermission = "OPEN_FLOAT_PERMISSION";
    private static final String openSavePowerOptimize = "OPEN_SAVE_POWER_OPTIMIZE";

    /**
     * Preference flags: true means that state was reported successfully while it was on. Each is
     * reset to false whenever its state is found off, so turning the state on again triggers a
     * fresh report.
     */
    public static final String alertWindowKey = "alert_window_key";
    public static final String notificationKey = "notification_key";
    public static final String powerKey = "power_key";

    /**
     * Used both as the analytics event name and as the task key for the notification report.
     */
    public static final String platNoticePower = "PLAT_NOTICE_POWER";
    public static final int requestCode = 17;

    /**
     * 校验通知权限
     * @param activity 上下文
     */
    public static void refreshNotificationPermission(Context activity) {
        // Runs the whole chain with a null listener, so the checks and reports happen but no
        // caller is told when they finish.
        checkNotificationPermissionQuietly(activity);
    }

    /**
     * 静默检查通知权限
     */
    private static void checkNotificationPermissionQuietly(Context activity) {
        checkNotificationPermission(activity, null);
    }

    /**
     * 校验通知权限
     * @param context 上下文
     * @param listener 事件回调
     */
    public static void checkNotificationPermission(Context context, ResultListener listener) {
        // Entry point of the chain; the listener is handed along unchanged and is only invoked in
        // handlePowerOptimization.
        handleNotificationPermission(context, listener);
    }

    /**
     * 处理通知权限
     */
    private static void handleNotificationPermission(Context context, ResultListener listener) {
        // Three cases. If notifications are off, the flag is cleared and nothing is reported. If
        // they are on and the flag is already true, nothing is reported. If they are on and the
        // flag is false, the event and the report are sent; only this third path reaches the
        // network.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            SPUtils.putBoolean(notificationKey, false);
            handleAlertWindowPermission(context, listener);
            return;
        } else if (SPUtils.getBoolean(notificationKey, false)) {
            handleAlertWindowPermission(context, listener);
            return;
        }
        // 埋点上报
        DataApi.getInstance().addEventAction(11, platNoticePower, new ResultCallback() {
            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFail(String error) {

            }
        });
        // Only a response whose getError() is false sets the flag, so a server-side error leaves
        // it false and the report is retried on the next check. Both callbacks continue to the
        // overlay step, so the chain never stops at this point.
        postTaskRequest(platNoticePower, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    SPUtils.putBoolean(notificationKey, true);
                }
                handleAlertWindowPermission(context, listener);

            }

            @Override
            public void onFail(String message) {
                handleAlertWindowPermission(context, listener);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * 处理悬浮窗权限
     */
    private static void handleAlertWindowPermission(Context context, ResultListener listener) {

        // Same three-way pattern as the notification step. The report is skipped when the
        // permission is missing or the flag is already true.
        if (PermissionHelper.hasPermissions(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (SPUtils.getBoolean(alertWindowKey, false)) {
                handlePowerOptimization(context, listener);
                return;
            }
            postTaskRequest(openFloatPermission, new CommonObserver<ResultBean>() {
                @Override
                public void onSuccess(ResultBean response) {
                    super.onSuccess(response);
                    if (!response.getError()) {
                        SPUtils.putBoolean(alertWindowKey, true);
                    }
                    handlePowerOptimization(context, listener);
                }

                @Override
                public void onFail(String message) {
                    handlePowerOptimization(context, listener);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }
            });
        } else {
            // Clearing the flag here means a later grant of the overlay permission gets reported
            // again.
            SPUtils.putBoolean(alertWindowKey, false);
            handlePowerOptimization(context, listener);
        }
    }

    /**
     * 请求悬浮窗权限
     */
    public static void requestAlertWindowPermission(FragmentActivity activity) {
        // Both callbacks are empty, so the outcome is not recorded anywhere; the flag only changes
        // the next time the check chain runs.
        String[] permission = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        PermissionHelper.with(activity).permissions(permission)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> permissions, boolean hasImportantPermissions) {
                    }

                    @Override
                    public void onPermissionDenied(List<String> permissions, boolean hasAlwaysDeniedPermissions) {
                    }
                });
    }


    /**
     * Last link of the chain. Every path calls the listener once if it is non-null: the app not
     * exempt, the flag already set, report success and report failure.
     */
    private static void handlePowerOptimization(Context context, ResultListener listener) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Exempt means the system is ignoring battery optimizations for this app's package; only
        // then is openSavePowerOptimize reported.
        if (!powerManager.isIgnoringBatteryOptimizations(AppUtils.getPackageName())) {
            SPUtils.putBoolean(powerKey, false);
            if (listener != null) {
                listener.onResult();
            }
            return;
        } else if (SPUtils.getBoolean(powerKey, false)) {
            if (listener != null) {
                listener.onResult();
            }
            return;
        }
        postTaskRequest(openSavePowerOptimize, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    SPUtils.putBoolean(powerKey, true);
                }
                if (listener != null) {
                    listener.onResult();
                }
            }

            @Override
            public void onFail(String message) {
                if (listener != null) {
                    listener.onResult();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });

    }

    /**
     * 请求忽略电池优化
     */
    public static void requestIgnoreBatteryOptimization(Context context) {
        // Opens the system prompt that asks the user to exempt this package. The result is not
        // observed here; the next chain run picks it up through isIgnoringBatteryOptimizations.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + AppUtils.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Set to true whenever the notification settings screen is opened. It is only cleared through
     * setOpenNotification, so callers can check it on return to see whether the user was sent to
     * settings.
     */
    private static boolean openNotification = false;

    public static void setOpenNotification(boolean openNotification) {
        PermissionManager.openNotification = openNotification;
    }

    public static boolean getOpenNotification() {
        return openNotification;
    }

    /**
     * 跳转到应用通知设置
     */
    public static void openAppNotificationSettings(Context context) {
        openNotification = true;
        Intent intent = new Intent();
        // From Android O the app details page is opened with FLAG_ACTIVITY_NEW_TASK. Older
        // versions use the APP_NOTIFICATION_SETTINGS action and pass the package name and uid as
        // the extras "app_package" and "app_uid".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", AppUtils.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * 请求带提示的权限，每次拒绝都显示提示弹框
     */
    public static void requestPermissionsWithTipsAndRefuse(Activity activity,
                                                           String[] permissions,
                                                           String rejectInfo,
                                                           PermissionCallback callback) {
        // If any permission is missing, the helper requests them, and TipsAlwaysPermissionCallback
        // shows the refuse dialog on every denial. If all are already held, onGranted is called at
        // once with the full array as a list and true, with no request made.
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.with(activity)
                    .permissions(permissions)
                    .callback(new TipsAlwaysPermissionCallback(callback, activity, rejectInfo));
            return;
        }
        if (callback != null) {
            callback.onGranted(Arrays.asList(permissions), true);
        }
    }

    /**
     * 请求带提示的权限
     */
    public static void requestPermissionsWithTips(Activity activity,
                                                  String[] permissions,
                                                  String rejectInfo,
                                                  PermissionCallback callback) {
        // Same shape as above, but TipsPermissionCallback shows the dialog only when the helper
        // reports a permanent denial; an ordinary denial is silent.
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.with(activity)
                    .permissions(permissions)
                    .callback(new TipsPermissionCallback(callback, activity, rejectInfo));
            return;
        }
        if (callback != null) {
            callback.onGranted(Arrays.asList(permissions), true);
        }
    }

    public static void requestStorageAndPhonePermission(Activity activity, PermissionCallback callback) {
        // The permission array comes from PermissionUtils for this activity; its size and contents
        // decide which message the denial handler picks.
        String[] permissions = PermissionUtils.getExternalStorageAndReadPhonePermission(activity);
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.with(activity)
                    .permissions(permissions)
                    .callback(new StoragePhonePermissionCallback(callback, activity));
            return;
        }
        if (callback != null) {
            callback.onGranted(Arrays.asList(permissions),  true);
        }
    }

    /**
     * 当前显示的权限拒绝弹框
     */
    static PermissionRefuseDialog refuseDialog;

    /**
     * Forwards grants to the caller. On a permanent denial it shows a dialog whose text depends on
     * which storage and phone permissions were denied.
     */
    static class StoragePhonePermissionCallback implements PermissionCallback {
        final Activity activity;
        final PermissionCallback callback;

        StoragePhonePermissionCallback(PermissionCallback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onPermissionsGranted(List<String> permissions, boolean hasImportantPermissions) {
            if (callback != null) {
                callback.onGranted(permissions, hasImportantPermissions);
            }

        }

        @Override
        public void onPermissionDenied(List<String> permissions, boolean hasAlwaysDeniedPermissions) {
            // A denial that is not permanent returns without a dialog or callback, so the caller
            // hears nothing in that case.
            if (!hasAlwaysDeniedPermissions) {
                return;
            }
            try {
                String info = "";
                // The message is chosen from the target SDK and the denied list. On R or later,
                // two denied entries get the combined storage-and-phone message, and a list
                // containing MANAGE_EXTERNAL_STORAGE gets the storage message. Before R, for
                // example, [WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE] has size 2 and contains the
                // phone permission, so it also gets the combined message.
                int version = activity.getApplicationInfo().targetSdkVersion;
                if (version >= Build.VERSION_CODES.R) {
                    if (permissions.size() == 2) {
                        info = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                    } else if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        info = "请打开文件读写权限，否则将无法使用此功能！";
                    } else {
                        info = "请打开获取手机信息权限，否则将无法使用此功能！";
                    }
                } else {
                    if (permissions.size() == 3) {
                        info = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                    } else if (permissions.size() == 2) {
                        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                            info = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                        } else {
                            info = "请打开文件读写权限，否则将无法使用此功能！";
                        }

                    } else if (permissions.size() == 1 && permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                        info = "请打开获取手机信息权限，否则将无法使用此功能！";
                    } else {
                        info = "请打开文件读写权限，否则将无法使用此功能！";
                    }
                }
                // Any exception while building or showing the dialog is printed and swallowed, and
                // the caller's callback is then never invoked.
                refuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, info, new StoragePhoneRefuseListener(this, permissions));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog buttons for the storage and phone flow. Confirm re-requests exactly the list that was
     * denied; ignore dismisses the shared dialog.
     */
    static class StoragePhoneRefuseListener implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {
        final StoragePhonePermissionCallback parentCallback;
        final List permissions;

        StoragePhoneRefuseListener(StoragePhonePermissionCallback parentCallback, List permissions) {
            this.parentCallback = parentCallback;
            this.permissions = permissions;
        }

        @Override
        public void onConfer() {
            PermissionHelper.requestPermission(parentCallback.activity, permissions, new StoragePhoneRetryCallback(this));
        }

        @Override
        public void onIgnore() {
            refuseDialog.dismiss();
        }
    }

    /**
     * Only a successful retry reaches the caller: it dismisses the dialog and reports the
     * re-requested list with true. A refusal does nothing, so the caller gets no denial callback.
     */
    static class StoragePhoneRetryCallback implements PermissionGrantCallback {
        final StoragePhoneRefuseListener parentCallback;

        StoragePhoneRetryCallback(StoragePhoneRefuseListener parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onGranted() {
            refuseDialog.dismiss();
            if (parentCallback.parentCallback.callback != null) {
                parentCallback.parentCallback.callback.onGranted(parentCallback.permissions, true);
            }
        }

        @Override
        public void onRefused() {
        }
    }

    /**
     * Forwards grants to the caller. On a permanent denial it shows the refuse dialog with the
     * caller's tips text.
     */
    static class TipsPermissionCallback implements PermissionCallback {
        final Activity activity;
        final PermissionCallback callback;
        final String tips;

        TipsPermissionCallback(PermissionCallback callback, Activity activity, String tips) {
            this.callback = callback;
            this.activity = activity;
            this.tips = tips;
        }

        @Override
        public void onPermissionsGranted(List<String> permissions, boolean hasImportantPermissions) {
            if (callback != null) {
                callback.onGranted(permissions, hasImportantPermissions);
            }
        }

        @Override
        public void onPermissionDenied(List<String> permissions, boolean hasAlwaysDeniedPermissions) {
            // Ordinary denials return silently; only a permanent denial gets the dialog and a
            // chance to retry.
            if (!hasAlwaysDeniedPermissions) {
                return;
            }
            try {
                refuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tips, new RefuseDialogListener(this, permissions));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 每次拒绝都显示提示弹框
     */
    static class TipsAlwaysPermissionCallback implements PermissionCallback {
        final Activity activity;
        final PermissionCallback callback;
        final String tips;

        TipsAlwaysPermissionCallback(PermissionCallback callback, Activity activity, String tips) {
            this.callback = callback;
            this.activity = activity;
            this.tips = tips;
        }

        @Override
        public void onPermissionsGranted(List<String> permissions, boolean hasImportantPermissions) {
            if (callback != null) {
                callback.onGranted(permissions, hasImportantPermissions);
            }
        }

        @Override
        public void onPermissionDenied(List<String> permissions, boolean hasAlwaysDeniedPermissions) {
            // There is no hasAlwaysDeniedPermissions check, so any denial opens the dialog. This
            // overload passes an extra true argument to showPermissionRefuseDialog.
            try {
                refuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tips, true, new AlwaysRefuseDialogListener(this, permissions));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirm re-requests the denied list and wraps the result in RetryPermissionCallback; ignore
     * dismisses the shared dialog.
     */
    static class RefuseDialogListener implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {
        final TipsPermissionCallback parentCallback;
        final List permissions;

        RefuseDialogListener(TipsPermissionCallback parentCallback, List permissions) {
            this.parentCallback = parentCallback;
            this.permissions = permissions;
        }

        @Override
        public void onConfer() {
            PermissionHelper.requestPermission(parentCallback.activity, permissions, new RetryPermissionCallback(this));
        }

        @Override
        public void onIgnore() {
            refuseDialog.dismiss();
        }
    }

    /**
     * On a granted retry, the dialog is dismissed and the caller gets the re-requested list with
     * true. A refused retry leaves the caller uninformed.
     */
    static class RetryPermissionCallback implements PermissionGrantCallback {
        final RefuseDialogListener parentCallback;

        RetryPermissionCallback(RefuseDialogListener parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onGranted() {
            refuseDialog.dismiss();
            if (parentCallback.parentCallback.callback != null) {
                parentCallback.parentCallback.callback.onGranted(parentCallback.permissions, true);
            }
        }

        @Override
        public void onRefused() {
        }
    }

    /**
     * Confirm re-requests the denied list through AlwaysRetryPermissionCallback. The ignore
     * handler here is empty and leaves the dialog alone.
     */
    static class AlwaysRefuseDialogListener implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {
        final TipsAlwaysPermissionCallback parentCallback;
        final List permissions;

        AlwaysRefuseDialogListener(TipsAlwaysPermissionCallback parentCallback, List permissions) {
            this.parentCallback = parentCallback;
            this.permissions = permissions;
        }

        @Override
        public void onConfer() {
            PermissionHelper.requestPermission(parentCallback.activity, permissions, new AlwaysRetryPermissionCallback(this));
        }

        @Override
        public void onIgnore() {

        }
    }

    /**
     * Same behaviour as RetryPermissionCallback, reached through the always-tips chain. It
     * dismisses refuseDialog before forwarding the grant.
     */
    static class AlwaysRetryPermissionCallback implements PermissionGrantCallback {
        final AlwaysRefuseDialogListener parentCallback;

        AlwaysRetryPermissionCallback(AlwaysRefuseDialogListener parentCallback) {
            this.parentCallback = parentCallback;
        }

        @Override
        public void onGranted() {
            refuseDialog.dismiss();
            if (parentCallback.parentCallback.callback != null) {
                parentCallback.parentCallback.callback.onGranted(parentCallback.permissions, true);
            }
        }

        @Override
        public void onRefused() {
        }
    }


    /**
     * Called after the battery step ends the chain, on whichever path it ends.
     */
    public interface ResultListener {
        void onResult();
    }

    /**
     * 请求提交任务接口
     * @param taskKey 任务的key
     * @param observe 接口回调
     */
    public static void postTaskRequest(String taskKey, CommonObserver observe) {
        // The request is built and sent on the executor's single IO task. The params map holds num
        // = 0 and the task key; it is turned into JSON by HttpParamsUtils and sent through the
        // appTaskReport endpoint, with the observer receiving the result.
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params_map = new HashMap<>();
                params_map.put("num", 0);
                params_map.put("taskKey", taskKey);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appTaskReport(HttpParamsUtils.getHttpParamsJson(params_map)), observe);
            }
        });

    }
}
