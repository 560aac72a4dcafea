/*
 * A button view that shows and drives the download lifecycle of one bound app. Callers bind app
 * details through the bind methods, which funnel into updateAppInfo; that stores the fields and
 * paints the view from DownloadManager's status and progress. A click runs handleClick, which may
 * report a recommendation, then opens a page, quick-opens, or acts on the current DownloadStatus:
 * start after a storage permission check, pause, resume, install or launch. applyStatusUi maps a
 * status and progress to background, bar and text, and runs on refreshes, after clicks, and for
 * matching download events received while attached.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionGrantCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDownloadButton extends FrameLayout {

    /**
     * Drawable resource ids read from XML attributes, each with a default; noTaskBg is also the
     * background set right after inflation.
     */
    private int noTaskBg;
    private int installedBg;
    private int progressDrawable;
    private int updateBg;

    /**
     * Held in pixels as read from the attribute and converted with DensityUtils.px2dip before it
     * is passed to setTextSize.
     */
    private float textSize;
    /**
     * Per-status text colours applied by applyStatusUi; noTask, downloading, pause and downloaded
     * share one default colour unless overridden in XML.
     */
    private int noTaskTextColor;
    private int downloadingTextColor;
    private int pauseTextColor;
    private int updateTextColor;
    private int downloadedTextColor;
    private int installedTextColor;

    /**
     * Label for the NOT_TASK state; when the attribute is missing or empty the constructor falls
     * back to a string resource.
     */
    protected String noTaskText;

    private RelativeLayout backLayout;
    private ProgressBar progressBar;
    private TextView descText;


    private PermissionRefuseDialog refuseDialog;

    /**
     * Bound app data, written by updateAppInfo or bindFunctionEntry; packageName together with
     * versionCode is the identity updateAppInfo uses to skip a rebind.
     */
    protected int appId;
    protected String appIcon;
    protected String packageName;
    /** 0: 通用App, 3: 秒开应用 **/
    protected int appType;
    protected int versionCode;
    protected String downUrl;
    protected String appName;
    /**
     * Passed through to PutStatHelper.PutStatInfo when an install is started from a click.
     */
    protected int pageForm;

    /**
     * True from onDetachedFromWindow until the next attach; requestAndStartDownload returns
     * without doing anything while it is set.
     */
    private boolean detached;

    /**
     * -1 means no recommendation report on click; only 0, 1 and 2 trigger one.
     */
    protected int dialogType = -1;
    protected String versionName;
    /**
     * Set by bindAppFromUser and bindAndAutoStart; while it is false an appType 0 click opens the
     * product detail page instead of acting on the download status.
     */
    private boolean fromUserAction = false;

    public AppDownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppDownloadButton);
        noTaskBg = ta.getResourceId(R.styleable.AppDownloadButton_no_task_bg, R.drawable.shape_common_button_r14_bg5);
        installedBg = ta.getResourceId(R.styleable.AppDownloadButton_installed_bg, R.drawable.shape_common_button_r14_bg4);
        progressDrawable = ta.getResourceId(R.styleable.AppDownloadButton_progressDrawable, R.drawable.shape_common_progress);
        updateBg = ta.getResourceId(R.styleable.AppDownloadButton_updateDrawable, R.drawable.shape_common_button_r15_bg1);
        textSize = ta.getDimensionPixelSize(R.styleable.AppDownloadButton_text_size, (int) ResUtils.getDimens(R.dimen.dp_12));
        noTaskTextColor = ta.getColor(R.styleable.AppDownloadButton_no_task_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        downloadingTextColor = ta.getColor(R.styleable.AppDownloadButton_downloading_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        pauseTextColor = ta.getColor(R.styleable.AppDownloadButton_pause_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        updateTextColor = ta.getColor(R.styleable.AppDownloadButton_update_text_color, ResUtils.getColor(R.color.hzwz_color_09af));
        downloadedTextColor = ta.getColor(R.styleable.AppDownloadButton_downloaded_text_color, ResUtils.getColor(R.color.hzwz_color_ff48));
        installedTextColor = ta.getColor(R.styleable.AppDownloadButton_installed_text_color, ResUtils.getColor(R.color.hzwz_color_ffff));
        noTaskText = ta.getString(R.styleable.AppDownloadButton_no_task_text);
        if (TextUtils.isEmpty(noTaskText)) {
            noTaskText = ResUtils.getString(R.string.hzwz_text_earn_now);
        }
        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        ta.recycle();
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById on the result finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_download_button, this, true);
        backLayout = view.findViewById(R.id.rl_back);
        backLayout.setBackground(ResUtils.getDrawable(noTaskBg));
        progressBar = view.findViewById(R.id.pb_progressbar);
        progressBar.setProgressDrawable(ResUtils.getDrawable(progressDrawable));
        descText = view.findViewById(R.id.tv_download_desc);
        descText.setTextSize(DensityUtils.px2dip(textSize));
        setupClickListener();
    }

    /**
     * Overridable by subclasses; fast repeated clicks are dropped before handleClick runs.
     */
    protected void setupClickListener() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    handleClick();
                }
            });
        }
    }

    /**
     * Replaces the default listener, so handleClick no longer runs on click unless the new
     * listener calls it.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        if (backLayout != null) {
            backLayout.setOnClickListener(listener);
        }
    }

    /**
     * dialogType and versionName are stored before updateAppInfo, so they change even when that
     * call skips an already bound app.
     */
    public void bindAppWithDialogType(int appId, String packageName, int versionCode, String appName, String appIcon,
                                      String downUrl, int pageForm, int dialogType, String versionName) {
        this.dialogType = dialogType;
        this.versionName = versionName;
        updateAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
    }

    public void handleClick() {
        // Report codes: dialogType 0 sends 3, 1 sends 2, 2 sends 4; types 0 and 1 also set the
        // flag and bump today's click counter, e.g. 2 becomes 3.
        if (dialogType == 0) {
            RecommendNodesHelper.getInstance().reportRecommend(appId, versionCode, versionName, 3, packageName);
            ConfigStore.getInstance().setFlag("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload", TodaySpUtils.getInt("clickPopopDownload", 0) + 1);
        } else if (dialogType == 1) {
            RecommendNodesHelper.getInstance().reportRecommend(appId, versionCode, versionName, 2, packageName);
            ConfigStore.getInstance().setFlag("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload", TodaySpUtils.getInt("clickPopopDownload", 0) + 1);
        } else if (dialogType == 2) {
            RecommendNodesHelper.getInstance().reportRecommend(appId, versionCode, versionName, 4, packageName);
        }

        // Checked in order: a non-user-bound appType 0 app opens the detail page, appType 3
        // quick-opens packageName, and only the remaining cases consult the download status.
        if ((!fromUserAction) && appType == 0) {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "auto_" + appType);

        } else if (appType == 3) {
            // 秒开
            QuickManager.INSTANCE.startWithAndroid(getContext(), packageName);

        } else {
            // Read once; the same value drives the switch and the refresh after it.
            DownloadStatus status = DownloadManager.instance.getDownloadStatus(packageName, appName, versionCode);
            switch (status) {
                case UPDATE:
                case NOT_TASK:
                    // An empty or non-URL address shows a toast and returns before the view is
                    // refreshed.
                    if (StringUtils.isEmpty(downUrl) || !RegexUtils.isURL(downUrl)) {
                        ToastUtils.toast(R.string.hzwz_tips_not_download);
                        return;
                    }
                    // The connecting text is shown and the method returns, so the final refresh
                    // does not overwrite it with the UPDATE or NOT_TASK status read before the
                    // download began.
                    descText.setText(ResUtils.getString(R.string.hzwz_text_connecting));
                    requestAndStartDownload();
                    return;
                case DOWNLOADING:
                    DownloadManager.instance.pause(packageName);
                    break;
                case PAUSE:
                    // 点击重新下载
                    requestAndStartDownload();
                    break;
                case DOWNLOADED:
                    // 表示本地没有安装
                    if (!AppInfo2.isInstalled(packageName, getContext())) {
                        PutStatHelper.getInstance().addTask(new PutStatHelper.PutStatInfo(appType, appId, packageName, pageForm));
                        DownloadManager.instance.installApp(appName + packageName);
                    } else {
                        //表示本地安装
                        if (AppInfo2.getInstalledVersionCode(AppContextHolder.getContext(), packageName) < versionCode) {
                            // 需要更新
                            // 点击直接安装
                            PutStatHelper.getInstance().addTask(new PutStatHelper.PutStatInfo(appType, appId, packageName, pageForm));
                            DownloadManager.instance.installApp(appName + packageName);
                        } else {
                            // 不需要更新
                            updateViewForStatus(status);
                        }
                    }
                    break;
                case INSTALLED:
                    // 已安装
                    if (appType == 0) {
                        // An appType 0 app that is already installed records a throttled click
                        // stat and opens the detail page rather than launching the app.
                        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.JXZ_CLICK.key, appName);
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "_" + appType);
                    } else {
                        // 唤起
                        AppInfo2.launchApp(packageName, getContext());
                    }

                    break;
            }
            // Repaints for every case that did not return early, using the status read before the
            // action.
            updateViewForStatus(status);
        }
    }

    /**
     * Starts a download only while attached; storage permission is checked first and the download
     * task runs either immediately or from a permission callback.
     */
    private void requestAndStartDownload() {
        Log.d("pgaipcappdownload", "startDownload--->" + detached);
        // 不存在界面加载去做下载
        if (detached) {
            return;
        }
        // The permission list comes from PermissionUtils for this context, so it can differ
        // between devices.
        String[] externalStorages = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.hasPermissions(getContext(), externalStorages)) {
            PermissionHelper.with(getContext())
                    .permissions(externalStorages)
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Log.d("pgaipcappdownload", "onGranted--->" + all);
                            startDownloadTask();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean all) {
                            PermissionCallback.super.onDenied(permissions, all);
                            Log.d("pgaipcappdownload", "onDenied--->" + all);
                            // The refuse dialog appears only when all is true; the cast means this
                            // view must sit in an Activity context for that path.
                            if (all) {
                                refuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(((Activity) AppDownloadButton.this.getContext()),
                                        "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onIgnore() {
                                                Log.d("pgaipcappdownload", "onIgnore--->" + all);
                                                refuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onConfer() {
                                                Log.d("pgaipcappdownload", "onConfer--->");
                                                // Asks again for the permissions that were denied; a
                                                // grant dismisses the dialog and starts the
                                                // download, a second denial only logs.
                                                PermissionHelper.requestPermission(((Activity) AppDownloadButton.this.getContext()),
                                                        permissions,
                                                        new PermissionGrantCallback() {
                                                            @Override
                                                            public void onGranted() {
                                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
                                                                refuseDialog.dismiss();
                                                                startDownloadTask();
                                                            }

                                                            @Override
                                                            public void onDenied() {
                                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->onDenied");
                                                            }
                                                        });
                                            }
                                        });
                            }
                        }
                    });
        } else {
            startDownloadTask();
        }
    }

    /**
     * Builds the download request from the bound fields, so a bind method must have run first.
     */
    private void startDownloadTask() {
        Log.d("pgaipcappdownload", "startDownloadTwo--->" + appType);
        DownloadApp downloadApp = new DownloadApp();
        downloadApp.setAppIcon(appIcon);
        downloadApp.setAppDownUrl(downUrl);
        downloadApp.setAppName(appName);
        downloadApp.setPackageName(packageName);
        downloadApp.setAppid(appId);
        downloadApp.setVersionCode(versionCode);
        downloadApp.setAppType(appType);
        DownloadManager.instance.download(downloadApp);
    }

    /**
     * Always binds with type 0.
     */
    public void bindApp(int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageForm) {
        updateAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
    }

    public void bindAppFromUser(int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageForm) {
        fromUserAction = true;
        updateAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
    }

    /**
     * Queries DownloadManager for both status and progress, then repaints.
     */
    public void refreshStatus() {

        DownloadManager manager= DownloadManager.instance;
        DownloadStatus status = manager.getDownloadStatus(packageName, appName, versionCode);
        int progress = manager.getProgress(packageName);
        applyStatusUi( status, progress);
    }

    /**
     * fromUserAction is set before binding so handleClick takes the download path for an appType 0
     * app; a download starts only when the status is NOT_TASK, PAUSE or UPDATE.
     */
    public void bindAndAutoStart(int type, int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageForm) {
        fromUserAction = true;
        updateAppInfo(type, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
        // 未下载、暂停或可更新时，直接走下载流程
        if (DownloadStatus.NOT_TASK == getCurrentDownloadStatus()
                || DownloadStatus.PAUSE == getCurrentDownloadStatus()
                || DownloadStatus.UPDATE == getCurrentDownloadStatus()) {
            handleClick();
        }
    }


    /**
     * Asks DownloadManager for the status of the bound package name, app name and version code.
     */
    public DownloadStatus getCurrentDownloadStatus() {
        DownloadManager manager = DownloadManager.instance;
        return manager.getDownloadStatus(packageName, appName, versionCode);
    }


    /**
     * Uses the status the caller gives but reads the progress from DownloadManager.
     */
    public void updateViewForStatus(DownloadStatus status) {
        int progress = DownloadManager.instance.getProgress(packageName);
        applyStatusUi( status, progress);
    }

    /**
     * Rebinds only when the package name or version code changes; type, URL and other fields are
     * not compared.
     */
    public void updateAppInfo(int type, int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageForm) {

        // Example: bound to a package at version 3, binding the same package at version 3 returns
        // here even with a new type or URL, while version 4 replaces everything. Before any bind
        // the package is null and the version 0, so binding null at version 0 is skipped.
        if (TextUtils.equals(packageName, this.packageName) && versionCode == this.versionCode) {
            // 包名和版本号都一样，判断为同一个app，不再更新
            return;
        }

        this.appType = type;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.versionCode = versionCode;
        this.downUrl = downUrl;
        this.appName = appName;
        this.appId = appId;
        this.pageForm = pageForm;


        // Repaints right away so the new app's state shows without waiting for an event.
        refreshStatus();
    }

        /**
         * appType 3 always shows the quick-open look whatever the status or progress.
         */
        public void applyStatusUi(DownloadStatus status, int progress) {
        if (appType == 3) {
            backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
            progressBar.setVisibility(GONE);
            descText.setTextColor(Color.WHITE);
            descText.setText("秒开");
            return;
        }

        switch (status) {
            case UPDATE:
                backLayout.setBackground(ResUtils.getDrawable(updateBg));
                progressBar.setVisibility(GONE);
                descText.setTextColor(updateTextColor);
                descText.setText(ResUtils.getString(R.string.hzwz_text_update));
                break;
            case DOWNLOADING:
                // Downloading clears the background so the progress bar shows through, and the
                // text is the percentage, e.g. 42 gives "42%".
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
                descText.setTextColor(downloadingTextColor);
                descText.setText(progress + "%");
                break;
            case DOWNLOADED:
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                // A finished download always shows a full bar, ignoring the progress argument.
                progressBar.setProgress(100);
                descText.setTextColor(downloadedTextColor);
                descText.setText(ResUtils.getString(R.string.hzwz_text_install));
                break;
            case PAUSE:
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
                descText.setTextColor(pauseTextColor);
                descText.setText(ResUtils.getString(R.string.hzwz_text_continue_download));
                break;
            case INSTALLED:
                backLayout.setBackground(ResUtils.getDrawable(installedBg));
                progressBar.setVisibility(GONE);
                descText.setTextColor(installedTextColor);
                descText.setText(ResUtils.getString(R.string.hzwz_text_continue_earn));
                break;
            case NOT_TASK:
                backLayout.setBackground(ResUtils.getDrawable(noTaskBg));
                progressBar.setVisibility(GONE);
                descText.setTextColor(noTaskTextColor);
                descText.setText(noTaskText);
                break;
            case OUT_SHELF:
                backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_bg7));
                progressBar.setVisibility(GONE);
                descText.setTextColor(ResUtils.getColor(R.color.hzwz_color_cccc));
                descText.setText("已下架");
                break;
            // Any other status leaves the view as it was.
            default:
                break;
        }
    }

    /**
     * Callbacks keyed by app id for the start, finish and failure of a download.
     */
    public interface DownloadCallback {
        void onStarted(int appId);

        void onFinished(int appId);

        void onFailed(int appId);
    }


    /**
     * Registers with ConfigStore once, and repaints a bound app because its status may have
     * changed while the view was off screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        if (!ConfigStore.getInstance().isRegistered(this)) {
            ConfigStore.getInstance().register(this);
        }
        if (!TextUtils.isEmpty(packageName)) {
            refreshStatus();
        }
    }

    /**
     * After this, download events stop arriving and requestAndStartDownload does nothing until the
     * view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        ConfigStore.getInstance().unregister(this);
    }

    /**
     * Repaints each time the window becomes visible, but only once an app is bound.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (!TextUtils.isEmpty(packageName)) {
                refreshStatus();
            }
        }
    }

    /**
     * Binds a quick-open entry: funcOpt goes into packageName and appType becomes 3, so a click
     * passes funcOpt to QuickManager. It skips updateAppInfo's duplicate check, leaves versionCode
     * and downUrl as they were, and paints the view directly.
     */
    public void bindFunctionEntry(String funcOpt, String iconUrl, String titleName, int pageForm) {
        appType = 3;

        this.appId = 0;
        this.packageName = funcOpt;
        this.appIcon = iconUrl;
        this.appName = titleName;
        this.pageForm = pageForm;


        backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
        progressBar.setVisibility(GONE);
        descText.setTextColor(Color.WHITE);
        descText.setText("秒开");
    }

    /**
     * Delivered on the main thread; the parameter is Object, so only DownloadEvent values are
     * handled. Events match by package name alone, so any version of the bound package repaints
     * this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(Object event) {
        if (event != null) {
            if (event instanceof DownloadEvent) {
                if (((DownloadEvent) event).getApp() == null) {
                    return;
                }
                DownloadApp app = ((DownloadEvent) event).getApp();
                if (app != null
                        && TextUtils.equals(app.getPackageName(), packageName)) {
                    applyStatusUi(((DownloadEvent) event).getStatus(), ((DownloadEvent) event).getProgress());
                }
            }
        }
    }
}
