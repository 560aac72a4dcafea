/*
 * Shows one ongoing custom notification with id 2000101 holding a balance or task-progress figure,
 * and coordinates with other installed apps so that only one package shows it. create builds the
 * RemoteViews, the channel and the Notification into static fields. notifyText later fills in the
 * text, posts the notification and records the id through this package's "/notification" content
 * provider; clearNotification cancels it and blanks that record. Before posting, notifyText
 * queries the same provider path in other installed packages and stays silent if another one
 * already reports 2000101. Provider work runs on the IO executor and view updates run on the UI
 * thread.
 */
package com.hz.wzsdk.common.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SimInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.R;

import java.util.List;

public class LiveNotification {
    /**
     * Built by create and reposted by each notifyText call; these three static fields are shared
     * across the whole process.
     */
    private static Notification notification;
    private static NotificationManager notificationManager;
    private static RemoteViews remoteViews;

    /**
     * Used as the channel id, name and description, and sent to the provider together with the
     * notification id.
     */
    private static String channelId = "JW";

    /**
     * Does nothing until create has set notificationManager. Blanks both provider columns so that
     * other packages stop seeing 2000101 here and may show their own.
     */
    public static void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(2000101);
            setNotifyProvider("", "");
        }
    }

    /**
     * Writes notifyId and channelId into this package's notification provider, which is what
     * getProviderNotifyId reads from other packages. The update runs later on an IO thread, so
     * callers return before it is written, and failures are only printed.
     */
    private static void setNotifyProvider(final String notifyId, final String channelId) {
        synchronized (LiveNotification.class) {
            AppExecutors.getInstance().executeIo(new Runnable() {

                @Override
                public void run() {

                    try {
                        ContentResolver resolver = SdkInit.getContext().getContentResolver();
                        // this app's own notification provider
                        String AUTHORITY = "content://com.wz.common.provider." + SdkInit.getContext().getPackageName() + "/notification";
                        Uri uri = Uri.parse(AUTHORITY);

                        ContentValues values = new ContentValues();
                        values.put("notifyId", notifyId);
                        values.put("channelId", channelId);
                        // No selection is passed, so the update applies to whatever rows the
                        // provider keeps for this URI.
                        resolver.update(uri, values, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Returns the first non-empty notifyId found in any installed package's "/notification"
     * provider, together with the package it came from, or null if there is none. Packages are
     * checked in the order AppInfo2 lists them, and this app's own package is not excluded, so the
     * caller must compare package names.
     */
    private static NotifyChannel getProviderNotifyId() {
        List<String> packages = AppInfo2.getPackageNameList(SdkInit.getContext());
        if (packages.isEmpty()) {
            return null;
        }

        ContentResolver contentResolver = SdkInit.getContext().getContentResolver();
        Cursor cursor = null;
        for (String packageName : packages) {
            try {
                // Empty names and a fixed set of package names and prefixes are skipped without a
                // query.
                if (TextUtils.isEmpty(packageName)
                        || packageName.startsWith("com.tencent")
                        || packageName.equals("com.sina.weibo")
                        || packageName.contains("com.qzone")
                        || packageName.contains("com.alibaba.android.rimet")
                        || packageName.contains("com.eg.android.AlipayGphone")) {
                    continue;
                }
                // A package without this provider gives a null cursor; the NullPointerException
                // from moveToNext is swallowed by the catch below, and the loop moves on to the
                // next package.
                cursor = contentResolver.query(Uri.parse("content://com.wz.common.provider." + packageName + "/notification"), new String[]{"notifyId"}, null, null, null);
                // Rows with an empty notifyId, such as those blanked by clearNotification, are
                // passed over; the first filled row ends the search.
                while (cursor.moveToNext()) {
                    String notifyId = cursor.getString(0);
                    if (TextUtils.isEmpty(notifyId)) {
                        continue;
                    }
                    NotifyChannel notifyChannel = new NotifyChannel();
                    notifyChannel.setNotifyId(notifyId);
                    notifyChannel.setPackageName(packageName);
                    LogUtil.debug4("LiveNotification", "getProviderNotifyId from " + packageName + " provider  ===> notifyId : " + notifyId);
                    return notifyChannel;
                }
            } catch (Exception ignore) {
            } finally {
                // Runs on the return path and on the continue path, so each cursor is closed
                // before the next package is queried.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Must run before notifyText, whose UI step returns early while remoteViews is null. When
     * SimInfo.isBlocked() is true nothing is built, so later notifyText calls show nothing.
     */
    public static void create(Context mContext) {
        if (SimInfo.isBlocked()) {
            return;
        }

        // The initial texts show zero values with the balance labels; notifyText replaces them.
        remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_weather);
        remoteViews.setTextViewText(R.id.current_coin, "0");
        remoteViews.setTextViewText(R.id.current_status, "0");
        remoteViews.setTextViewText(R.id.current_status_title, "账户余额");
        remoteViews.setTextViewText(R.id.go_earn, "去赚钱");
        notificationManager = (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later the channel must exist before the notification is posted.
        setNotificationChannel(notificationManager);

        Intent intent1 = new Intent();
        // An implicit intent for "<package>.main_action" limited to this package, so a tap opens
        // only an activity inside this app. Request code 20009 with FLAG_UPDATE_CURRENT keeps a
        // single PendingIntent that later calls overwrite.
        intent1.setAction(AppInfo2.getPackageName(mContext) + ".main_action");
        intent1.setPackage(AppInfo2.getPackageName(mContext));
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 20009, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification is ongoing and not auto-cancelled, so it stays after a tap; sound,
        // vibration and defaults are off. The same RemoteViews serves the normal, expanded and
        // heads-up layouts.
        notification = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(null)
                .setOngoing(true)
                .setAutoCancel(false)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(0)
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .build();
    }

    /**
     * money fills the coin field and coin fills the status field. When hasTask is true the status
     * is read as a task count such as "3/5"; otherwise it is read as a balance. Empty values fall
     * back to "0", or to "0/0" in task mode.
     */
    public static void notifyText(final String money, final String coin, final boolean hasTask) {
        AppExecutors.getInstance().executeIo(new Runnable() {

            @Override
            public void run() {
                // The provider lookup runs off the UI thread; any failure leaves notifyChannel
                // null, and the notification is then shown.
                NotifyChannel notifyChannel = null;
                try {
                    notifyChannel = getProviderNotifyId();
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }

                // another app already shows the resident notification
                if (notifyChannel != null
                        && "2000101".equals(notifyChannel.getNotifyId())
                        && !SdkInit.getContext().getPackageName().equals(notifyChannel.getPackageName())) {

                    LogUtil.error5("LiveNotification", "已经有节点展示了常驻通知栏");
                    return;
                }

                if (SimInfo.isBlocked()) {
                    return;
                }
                // RemoteViews and NotificationManager calls are made on the UI thread.
                AppExecutors.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (remoteViews == null) {
                            return;
                        }
                        // create sets remoteViews before notification, so this runs only if the
                        // views exist but the notification was never built.
                        if (notification == null) {
                            create(SdkInit.getContext());
                        }

                        if (TextUtils.isEmpty(money)) {
                            remoteViews.setTextViewText(R.id.current_coin, "0");
                        } else {
                            remoteViews.setTextViewText(R.id.current_coin, money);
                        }

                        // Task mode swaps the title and button labels; the else branch restores
                        // the balance labels, so switching back and forth between modes always
                        // leaves matching labels.
                        if (hasTask) {
                            remoteViews.setTextViewText(R.id.current_status_title, "任务进度");
                            remoteViews.setTextViewText(R.id.go_earn, "做任务");
                            if (TextUtils.isEmpty(coin)) {
                                remoteViews.setTextViewText(R.id.current_status, "0/0");
                            } else {
                                remoteViews.setTextViewText(R.id.current_status, coin);
                            }
                        } else {
                            remoteViews.setTextViewText(R.id.current_status_title, "账户余额");
                            remoteViews.setTextViewText(R.id.go_earn, "去赚钱");
                            if (TextUtils.isEmpty(coin)) {
                                remoteViews.setTextViewText(R.id.current_status, "0");
                            } else {
                                remoteViews.setTextViewText(R.id.current_status, coin);
                            }
                        }

                        // Reposting the same Notification object under 2000101 replaces the one
                        // already shown; the new text reaches it because it holds the RemoteViews
                        // just updated.
                        notificationManager.notify(2000101, notification);
                        // Publishes 2000101 so that notifyText calls in other packages see it and
                        // back off.
                        setNotifyProvider("2000101", channelId);
                    }
                });
            }
        });


    }

    /**
     * Runs only on API 26 and later; earlier versions rely on the builder's priority and flags.
     * Creating a channel whose id already exists keeps the settings the user has changed.
     */
    private static void setNotificationChannel(@NonNull NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {

            NotificationChannel mChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(channelId);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            mChannel.setSound(null, null);
            // Importance is default and lights, vibration, badge and sound are off, so the channel
            // stays quiet while still asking to pass Do Not Disturb.
            mChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Holds one provider result: the notifyId that was read and the package whose provider
     * returned it.
     */
    public static class NotifyChannel {
        private String notifyId;

        private String packageName;

        public String getNotifyId() {
            return notifyId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setNotifyId(String notifyId) {
            this.notifyId = notifyId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
