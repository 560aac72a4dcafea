/*
 * Shows a non-cancelable dialog that recommends another app, then either launches that app if it
 * is installed or downloads its package, shows progress, checks the file and hands it to the
 * system installer. The constructor builds the dialog, fills the views from the AppRecDetailVO and
 * attaches the click handlers, so callers only need to call show afterwards. Tapping the button
 * runs startDownload. Its lazily created listener drives the progress bar, retries failed
 * downloads after a delay and, on completion, validates the archive before installApk runs. The
 * retry counter and the downloading flag are shared between the click handler and the listener
 * callbacks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intercept;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;

import java.io.File;
import java.util.List;

/**
 * 应用拦截弹窗
 */
public class AppInterceptDialog {

    private Activity activity;
    private final BaseDialog dialog;
    private final View view;
    private TextView tvDownload, tvProductName, tvTitleTips, tvUninstallTips;
    private RelativeLayout rlInterceptDownload;
    private ProgressBar pbInterceptProgress;
    private AppRecDetailVO appRecDetail;
    private OnButtonClickListener listener;
    private LinearLayout llTips;
    private ImageView ivProductIcon, ivBack;
    private MultipleTextView mtvTitle;
    /**
     * Chooses the dismissal behavior: 1 shows the back arrow and lets the back key close the
     * dialog, 2 hides the arrow, and any other value leaves the layout's default arrow visibility.
     */
    private int type;
    private DownloadListener2 downloadListener;
    private boolean isDownloading;//是否正在下载
    /**
     * Counts consecutive failed attempts; reset to 0 on each user tap and after the third failure.
     */
    private int retryCount;//重试次数


    public AppInterceptDialog(final Activity context, final int type, AppRecDetailVO interceptBean) {
        this.activity = context;
        this.appRecDetail = interceptBean;
        this.type = type;
        dialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        view = View.inflate(context, R.layout.dialog_isactive, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is always consumed, so it can never fall through to the default cancel;
        // only type 1 dismisses, and type 2 keeps the dialog open.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (type == 1) {
                        dismissDialog();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The views must be looked up before setListeners runs, because the listeners are attached
        // to fields that initViews assigns.
        initViews();
        setListeners();
    }

    /**
     * Created once and reused, so every retry started by startDownload reports to the same
     * callbacks and shares retryCount.
     */
    private DownloadListener2 getDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new DownloadListener2() {
                private void updateProgress(long soFarBytes, long totalBytes) {
                    // Converts bytes to a whole percentage in float: 512 of 2048 bytes gives 0.25
                    // * 100 = 25.
                    int progress = Math.round(soFarBytes * 1.0f / totalBytes * 100);
                    pbInterceptProgress.setProgress(progress);
                }

                @Override
                protected void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
                    isDownloading = true;
                    updateProgress(soFarBytes, totalBytes);
                }

                @Override
                protected void onError(DownloadTask task, Throwable e) {
                    LogUtil.error5("CheckVersionDialog", "下载失败---" + e.getMessage());
                    isDownloading = false;
                    retryCount++;
                    // retryCount starts at 0 from the click, so the first and second errors each
                    // schedule a retry and the third restores the download button; that makes at
                    // most three attempts per tap.
                    if (retryCount < 3) {
                        retryDownload();
                    } else {
                        retryCount = 0;
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onStarted(DownloadTask task, long soFarBytes, long totalBytes) {
                    isDownloading = true;
                    tvDownload.setVisibility(View.GONE);
                    rlInterceptDownload.setVisibility(View.VISIBLE);
                    updateProgress(soFarBytes, totalBytes);
                }

                @Override
                protected void onCompleted(DownloadTask task) {
                    isDownloading = false;
                    // A finished file that cannot be read as a package archive is deleted. In both
                    // branches the button comes back, so the user can tap again.
                    if (AppInfo2.getArchiveInfo(activity, task.getPath()) == null) {
                        try {
                            File file = new File(task.getPath());
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                    } else {
                        tvDownload.setVisibility(View.VISIBLE);
                        rlInterceptDownload.setVisibility(View.GONE);
                        installApk(task.getPath());
                    }
                }

                @Override
                protected void onCancelled(DownloadTask task) {
                    isDownloading = false;

                }

                @Override
                protected void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
                    isDownloading = false;

                }


            };
        }
        return downloadListener;
    }

    @SuppressLint("MissingPermission")
    private void installApk(final String apkPath) {
        // From Android 8.0 (API 26), installing packages needs the per-app install-unknown-sources
        // grant, so it is checked first and requested through PermissionHelper when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager.canRequestPackageInstalls()) {
                AppInfo2.installApk(apkPath, activity);
            } else {
                PermissionHelper.with(activity)
                        .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .callback(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                AppInfo2.installApk(apkPath, activity);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // When the user refuses, the downloaded file stays on disk and
                                // only a toast is shown.
                                ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                            }
                        });
            }
        } else {
            AppInfo2.installApk(apkPath, activity);
        }
    }

    private void startDownload() {
        tvDownload.setVisibility(View.GONE);
        rlInterceptDownload.setVisibility(View.VISIBLE);
        try {
            // The file name is the package name followed by the version code, for example a
            // package with version code 12 becomes name plus "12". Any stale file there is removed
            // first so the download starts fresh.
            File file1 = FileUtil.getFile(DownloadManager.instance.getDownPathByName(appRecDetail.getRecPackageName() + appRecDetail.getRecAppVersionCode()));
            if (file1.exists()) {
                file1.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = DownloadManager.instance.getDownPathByName(appRecDetail.getRecPackageName() + appRecDetail.getRecAppVersionCode());
        // An empty path aborts with a toast before any request is made; the progress area switched
        // on above is left as it is.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.toast("下载失败");
            return;
        }
        FileDownloader.getInstance()
                .url(appRecDetail.getRecAppDownUrl())
                .path(path)
                .downloadListener(getDownloadListener())
                .start();
    }

    private void setListeners() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Installation is checked again on each tap rather than taken from initViews, so
                // the app can be opened right after it has been installed.
                boolean isInstalled = AppInfo2.isAppInstalled(appRecDetail.getRecPackageName(), activity);
                if (isInstalled) {
                    AppInfo2.launchApp(appRecDetail.getRecPackageName(), activity);
                } else {
                    // Resets the counter so each user tap gets a fresh set of three attempts.
                    retryCount = 0;
                    startDownload();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Closes the dialog directly, without the keyboard hiding that dismissDialog does.
                dialog.dismiss();
            }
        });
    }


    private void initViews() {
        llTips = (LinearLayout) view.findViewById(R.id.ll_tips);
        ivProductIcon = (ImageView) view.findViewById(R.id.iv_product_icon);
        tvDownload = (TextView) view.findViewById(R.id.tv_download);
        tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitleTips = (TextView) view.findViewById(R.id.tv_title_tips);
        mtvTitle = (MultipleTextView) view.findViewById(R.id.mtv_title);
        tvUninstallTips = (TextView) view.findViewById(R.id.tv_uninstall_tips);
        tvProductName.setText(appRecDetail.getRecAppName());
        rlInterceptDownload = (RelativeLayout) view.findViewById(R.id.rl_intercept_download);
        pbInterceptProgress = (ProgressBar) view.findViewById(R.id.pb_intercept_progress);
        // Shows the recommended app's icon, falling back to the launcher mipmap.
        GlideUtils.with(activity, appRecDetail.getRecAppIcon(), ivProductIcon, 23, R.mipmap.ic_launcher);
        tvTitleTips.setText(appRecDetail.getRecDesc());
        if (type == 1) {
            ivBack.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        // The button label is chosen once here; it stays the same after a later install or launch.
        boolean isInstalled = AppInfo2.isAppInstalled(appRecDetail.getRecPackageName(), activity);
        if (isInstalled) {
            tvDownload.setText("打开");
        } else {
            tvDownload.setText("下载新应用赚钱");
        }
    }

    public void dismissDialog() {
        // The soft keyboard is hidden before dismissing, whether or not the dialog is currently
        // showing.
        KeyboardUtils.hideSoftInput(activity);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void setOnDismissListener(BaseDialog.DialogEventListener listener) {
        // A null listener is ignored, so an earlier listener stays in place rather than being
        // cleared.
        if (listener == null) return;
        if (dialog != null) {
            dialog.setDialogEventListener(listener);
        }
    }

    /**
     * 重试下载
     */
    private void retryDownload() {
        // The Handler is bound to the Looper of the thread running onError, and startDownload runs
        // there again 2500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        }, 2500);
    }

    /**
     * 点击按钮监听
     */
    public interface OnButtonClickListener {
        void onButtonClick();

    }

    /**
     * 设置普通按钮的点击监听
     */
    public AppInterceptDialog setOnButtonClickListener(OnButtonClickListener btnListener) {
        // Returns this so the setter can be chained onto the constructor call.
        this.listener = btnListener;
        return this;

    }

}
