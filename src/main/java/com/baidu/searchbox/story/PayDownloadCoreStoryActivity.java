/*
 * Runs a translucent screen that asks the server how large a book's offline package is, then shows
 * an offline-download dialog, a pay dialog, a login screen or an offline guide depending on the
 * answer. onCreate stores the book's ContentValues and posts a first message to mHandler; message
 * 1 shows a loading view and starts OfflineSizeTask through queryOfflineSize, with a
 * PayDownloadMessageHandler as its listener. For message 4, status 100 checks free-reading or
 * membership state through ShelfManager and either closes with the guide or posts message 5, which
 * opens the size dialog. mGid is filled only by queryOfflineSize, so the status-100 path depends
 * on that query having run in this instance. Query setup failures post message 2, which closes the
 * screen with a network-error toast.
 */
package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TimeWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners.ClickListenerWrapper2;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners.ClickListenerWrapper3;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ActionParcel;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.ChoiceItem;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.OfflineSizeTask;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.BookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.MenuItemCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.PayDownloadCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.PayDownloadMessageHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.DownloadAllClickListener;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.novel.shelf.NovelCommentManager;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * Screen whose whole flow runs through mHandler messages; the static accessors below let the
 * handler and callbacks reach its fields.
 */
public class PayDownloadCoreStoryActivity extends TranslucentActivityHelper {
    public static final boolean DEBUG = AppHelper.DEBUG;

    /**
     * Created with the activity, so messages posted before onCreate finishes are handled on the
     * main looper in order.
     */
    public Handler mHandler = new ActivityMessageHandler(this);
    /**
     * Filled from the "gid" value in queryOfflineSize; it stays null until then.
     */
    public Long mGid;
    public ContentValues mNovelValues;
    /** Set when the user confirmed downloading the whole book (DownloadAllClickListener). */
    public static boolean downloadAllFlag;
    /**
     * Read from "key_last_cid"; when non-empty it is handed to OfflineSizeTask as the chapter to
     * size from.
     */
    public String mLastChapterId;

    /**
     * Message types: 1 loads the offline size, 2 shows a network error and finishes,
     * 3 shows a network error, 4 handles the query status, 5 shows the offline dialog.
     */
    private static class ActivityMessageHandler extends Handler {
        /**
         * Weak, so a queued message cannot keep a destroyed screen alive; when the activity is
         * gone the message is dropped.
         */
        public WeakReference<PayDownloadCoreStoryActivity> mActivity;

        public ActivityMessageHandler(PayDownloadCoreStoryActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.mActivity != null) {
                PayDownloadCoreStoryActivity activity = this.mActivity.get();
                if (activity != null) {
                    switch (msg.what) {
                        case 1:
                            // The loading view replaces the translucent content while the size
                            // query is in flight.
                            activity.setContentView(new LoadingView(activity));
                            queryOfflineSize(activity);
                            return;
                        case 2:
                            // Used when the query cannot start: the screen closes and a
                            // network-error toast appears.
                            activity.finish();
                            DebugLogger.makeToast(activity, R.string.novel_net_error).show(false);
                            return;
                        case 3:
                            DebugLogger.makeToast(activity, R.string.novel_net_error).show(false);
                            return;
                        case 4:
                            TimeWindow ticker = (TimeWindow) msg.obj;
                            // The answer's status_code (OfflineSizeTask keeps it in ticker.ticker).
                            // Only statuses 100, 101 and 200 are handled; any other status is
                            // ignored and the screen stays as it is.
                            switch (ticker.ticker.value) {
                                case 100:
                                    // Only a positive book id goes on to the free-time check; an
                                    // id of 0 passes queryOfflineSize but stops here with no
                                    // visible change.
                                    if (PayDownloadCoreStoryActivity.getGid(activity) <= 0) {
                                        return;
                                    }
                                    // The callback decides between the normal download dialog and
                                    // the offline guide, based on the book's free-reading state.
                                    ShelfManager.getInstance().fetchFreeEndTime(PayDownloadCoreStoryActivity.getGid(activity), new MenuItemCallback() {
                                        @Override
                                        public void onItemClick(BookShelfItem item) {
                                            // With no item, or an item neither checked nor
                                            // carrying a badge, the same ticker is reposted as
                                            // message 5, so the dialog is built from the size
                                            // answer already received.
                                            if (item == null || (!item.checked && item.badge == null)) {
                                                if (PayDownloadCoreStoryActivity.DEBUG) {
                                                    Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
                                                }
                                                Message msg = Message.obtain();
                                                msg.what = 5;
                                                msg.obj = ticker;
                                                PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(msg);
                                                return;
                                            }
                                            // A checked item counts as "7daysfree", otherwise a
                                            // badge counts as "membership"; either way the guide
                                            // is shown instead of the dialog and the screen
                                            // closes.
                                            if (item.checked) {
                                                ShelfManager.getInstance().reportStat("7daysfree", "");
                                            } else if (item.badge != null) {
                                                ShelfManager.getInstance().reportStat("membership", "");
                                            }
                                            NovelCommentManager.showOfflineGuide(activity);
                                            activity.finish();
                                        }
                                    });
                                    return;
                                case 101:
                                    if (PayDownloadCoreStoryActivity.DEBUG) {
                                        Log.v("PayDownload", "PayDownload handleResponse result status isn't pay.");
                                    }
                                    // The book id is passed as text; when mNovelValues is null,
                                    // String.valueOf receives a null Long and passes the text
                                    // "null".
                                    NovelUtility.showPayDialog(activity, R.string.offline_pay_dialog_toast_text, String.valueOf(PayDownloadCoreStoryActivity.getNovelValues(activity) != null ? PayDownloadCoreStoryActivity.getNovelValues(activity).getAsLong("gid") : null), "", "offline");
                                    return;
                                case 200:
                                    if (PayDownloadCoreStoryActivity.DEBUG) {
                                        Log.v("PayDownload", "PayDownload handleResponse result status isn't login.");
                                    }
                                    // The login parcel's defaults, as PayPreviewHelper/DownloadHelper build them before it.
                                    new ParcelDefaults();
                                    AppHelper.getAppContext();
                                    // Only the parcel's src is used, sent as the LOGIN_SOURCE
                                    // extra.
                                    ActionParcel login = new ActionParcel("login", "native", "novel_download");
                                    // The login screen opens for the download, and this screen closes.
                                    activity.startActivity(new Intent(activity, ReaderLoginActivity.class).putExtra("LOGIN_SOURCE", login.src));
                                    activity.finish();
                                    return;
                            }
                            return;
                        case 5:
                            TimeWindow ticker2 = (TimeWindow) msg.obj;
                            // Shows the dialog first; only when BookDownloadDao already holds this
                            // book's key is onTick(0L) called on the same ticker.
                            PayDownloadCoreStoryActivity.showDialogFor(activity, ticker2);
                            if (BookDownloadDao.getInstance().containsKey(BookDownloadDao.getInstance().toKey(PayDownloadCoreStoryActivity.getGid(activity)))) {
                                ticker2.onTick(0L);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the helper reports an invalid intent, the screen is already being closed and no
        // message is posted.
        if (NetworkUtils2.finishIfIntentInvalid(this)) {
            return;
        }
        Intent intent = getIntent();
        this.mNovelValues = (ContentValues) intent.getParcelableExtra("key_novel_values");
        // MSG_TYPE_KEY picks the first step and defaults to 1, the size query; for example 3 only
        // shows the network-error toast and leaves the screen open.
        this.mHandler.sendEmptyMessage(intent.getIntExtra("MSG_TYPE_KEY", 1));
    }

    @SuppressLint({"PrivateResource"})
    public final void showOfflineDialog(TimeWindow ticker) {
        // Skipped once the screen is closing, because the dialog would have no live window.
        if (!isFinishing()) {
            String title = getString(R.string.story_offline);
            View view = createDialogView(getApplicationContext(), ticker);
            // The "取消" button goes through PayDownloadCloseListener and the "马上离线" button through
            // DownloadAllClickListener, each wrapped before it reaches BdDialog.
            PayDownloadCloseListener dismissListener = new PayDownloadCloseListener(this);
            DownloadAllClickListener clickListener = new DownloadAllClickListener(this);
            BdDialog.Builder builder = new BdDialog.Builder().setTitle(title);
            builder.contentView = view;
            builder.addButton(new BdDialog.ButtonItem("取消", getResources().getColor(R.color.GC1), new ClickListenerWrapper3(dismissListener))).
                    addButton(new BdDialog.ButtonItem("马上离线", getResources().getColor(R.color.GC1), new ClickListenerWrapper2(clickListener))).show();
        }
    }

    /**
     * Always returns a list with exactly one item; createDialogView reads only index 0.
     */
    public final ArrayList<ChoiceItem> buildSizeItems(TimeWindow ticker) {
        ArrayList<ChoiceItem> list = new ArrayList<>();
        int totaltext = R.string.novel_offline_total_title;
        // A disabled ticker switches the caption to the pay variant of the total-size title.
        if (!ticker.enabled) {
            totaltext = R.string.novel_offline_pay_total_title;
        }
        // Human-readable size of the offline package
        long size = ticker.expireTime;
        String sizeText;
        // Sizes use binary steps; 0 or less gives "未知", under 1024 gives bytes, e.g. 1536 becomes
        // 1.5 (1536/1024) with "KB", and 1,100,000 becomes 1.049… which "####.##" rounds to
        // "1.05MB".
        if (size <= 0L) {
            sizeText = "未知";
        } else if (size < 1024L) {
            sizeText = TextHelper.concatLong(size, "B");
        } else {
            float value;
            String unit;
            if (size < 1048576L) {
                value = size / 1024.0F;
                unit = "KB";
            } else if (size < 1073741824L) {
                value = size / 1048576.0F;
                unit = "MB";
            } else {
                value = size / 1073741824.0F;
                unit = "GB";
            }
            // The pattern keeps at most two decimals and drops trailing zeros, so 3,145,728 bytes
            // prints as "3MB".
            sizeText = new DecimalFormat("####.##").format(value) + unit;
        }
        // The size text fills the single format argument of the chosen title string.
        String text = getString(totaltext, new Object[]{sizeText});
        list.add(new ChoiceItem(text, 100));
        return list;
    }

    @SuppressLint({"PrivateResource"})
    public final View createDialogView(Context context, TimeWindow ticker) {
        // Inflated without a parent, since BdDialog takes it as contentView.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.novel_download_dlg, null, false);
        TextView msg = (TextView) root.findViewById(R.id.msg);
        msg.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        TextView text1 = (TextView) root.findViewById(R.id.text1);
        text1.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        // The size caption goes in text1; msg keeps its layout text and only has its colour set.
        text1.setText(buildSizeItems(ticker).get(0).text);
        return root;
    }

    /**
     * Starts the size request only when book values exist, the network is up, "gid" is present and
     * non-negative, and the task starts; any other outcome posts message 2.
     */
    public static void queryOfflineSize(PayDownloadCoreStoryActivity activity) {
        if (activity.mNovelValues != null && NetworkUtils2.isNetworkConnected()) {
            activity.mGid = activity.mNovelValues.getAsLong("gid");
            if (activity.mGid != null && activity.mGid.longValue() >= 0) {
                activity.mNovelValues.getAsBoolean("key_exist_story");
                activity.mLastChapterId = activity.mNovelValues.getAsString("key_last_cid");
                // Built per call with the book id; the chapter id is optional.
                OfflineSizeTask task = new OfflineSizeTask(activity.mGid);
                if (!TextUtils.isEmpty(activity.mLastChapterId)) {
                    task.chapterId = activity.mLastChapterId;
                }
                // Results come back through this listener, which gets the activity.
                task.listener = new PayDownloadMessageHandler(activity);
                // A started task returns here; the reply arrives later through the listener.
                if (task.start()) {
                    return;
                }
            }
        }
        Message msg = Message.obtain();
        msg.what = 2;
        activity.mHandler.sendMessage(msg);
    }

    /**
     * Static accessors give the handler and anonymous callbacks access to the activity's fields.
     */
    public static Handler getHandler(PayDownloadCoreStoryActivity activity) {
        return activity.mHandler;
    }

    public static Long getGid(PayDownloadCoreStoryActivity activity) {
        return activity.mGid;
    }

    public static void showDialogFor(PayDownloadCoreStoryActivity activity, TimeWindow ticker) {
        activity.showOfflineDialog(ticker);
    }

    public static ContentValues getNovelValues(PayDownloadCoreStoryActivity activity) {
        return activity.mNovelValues;
    }

    public static boolean sDebugEnabled;
}
