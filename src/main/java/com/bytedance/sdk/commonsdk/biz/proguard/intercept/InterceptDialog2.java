/*
 * Shows a non-cancelable dialog that recommends a target app described by an InterceptBean, and
 * either launches it if it is installed or downloads and installs its APK. The constructor builds
 * the dialog and then calls initViews and setListeners in that order, choosing texts by the bean's
 * use status and the dialog type. A download click resets the retry budget and calls
 * startDownload, which clears any old file at the path built from package name plus version code
 * and starts a FileDownloader task. One shared listener switches between the button and the
 * progress bar, retries failed downloads after a delay, checks that the finished APK parses and
 * then installs it. The old-app button notifies the optional ButtonListener and closes the dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intercept;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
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
import com.hz.wzsdk.core.entity.dialog.InterceptBean;

import java.io.File;
import java.util.List;

public class InterceptDialog2 {

    /**
     * Counts failed attempts in a row. It is reset to 0 on each download click and after giving
     * up, so one click leads to at most three attempts.
     */
    private int retryCount;
    private Activity activity;

    private final BaseDialog dialog;
    private final View contentView;
    private ButtonListener buttonListener;

    // Views
    private LinearLayout tipsLayout;
    private ImageView productIcon;
    private TextView downloadButton;
    private TextView oldAppButton;
    private TextView productName;
    private ImageView backButton;
    private TextView titleTips;
    private MultipleTextView titleView;
    /**
     * 1 shows the back button and lets the back key close the dialog; 2 hides the back button. For
     * other values no label is set here, so the layout's own text stays.
     */
    private int dialogType;
    private RelativeLayout downloadLayout;
    private ProgressBar progressBar;
    private InterceptBean interceptBean;
    /**
     * Set true by start and progress callbacks, and false on error, completion, cancel or pause.
     */
    private boolean downloading; /*是否正在下载*/
    /**
     * Created lazily and reused for every task, retries included, so all attempts share retryCount
     * and the same views.
     */
    private DownloadListener2 downloadListener; /*下载监听*/

    public InterceptDialog2(Activity context, int dialogType, InterceptBean interceptBean) {
        this.activity = context;
        this.interceptBean = interceptBean;
        this.dialogType = dialogType;
        dialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        contentView = View.inflate(context, R.layout.dialog_intercept, null);
        dialog.setContentView(contentView);
        dialog.initWindow();

        // Cancel is off so that back and outside touches can't close the dialog; closing goes
        // through the key listener or the buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed for every dialog type, so the default cancel never
                // runs; only type 1 closes. onKey fires on both key down and key up, and dismiss()
                // tolerates the second call because it checks isShowing.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (dialogType == 1){
                        dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // setListeners attaches handlers to the fields that initViews assigns, so initViews must
        // run first.
        initViews();
        setListeners();
    }

    private void initViews() {
        tipsLayout = contentView.findViewById(R.id.ll_tips);
        productIcon = contentView.findViewById(R.id.iv_product_icon);
        downloadButton = contentView.findViewById(R.id.tv_download);
        oldAppButton = contentView.findViewById(R.id.tv_dowload_old);
        productName = contentView.findViewById(R.id.tv_product_name);
        backButton = contentView.findViewById(R.id.iv_back);
        titleTips = contentView.findViewById(R.id.tv_title_tips);
        titleView = contentView.findViewById(R.id.mtv_title);

        productName.setText(interceptBean.getTargetAppName());
        downloadLayout = contentView.findViewById(R.id.rl_intercept_download);
        progressBar = contentView.findViewById(R.id.pb_intercept_progress);
        GlideUtils.with(activity, interceptBean.getTargetAppIcon(), productIcon, 23,
                R.mipmap.ic_launcher);
        // Status 0 hides the old-app button and uses the download-similar-product title; any other
        // value shows the button with the recommendation title.
        if (interceptBean.getUseStatus() == 0) {
            oldAppButton.setVisibility(View.GONE);
            titleView.setPrefixText("下载同类型产品");
            titleView.setContentText("继续赚钱");
        } else {
            oldAppButton.setVisibility(View.VISIBLE);
            titleView.setPrefixText("为您推荐");
            titleView.setContentText("高收益产品");
        }

        titleTips.setText(interceptBean.getDiversionDesc());
        if (dialogType == 1) {
            oldAppButton.setText("继续下载旧应用");
            backButton.setVisibility(View.VISIBLE);
        } else if (dialogType == 2) {
            oldAppButton.setText("继续玩旧应用");
            backButton.setVisibility(View.INVISIBLE);
        }

        // The label is chosen once at construction. The click handler checks installation again,
        // so a stale label still leads to the right action.
        if (AppInfo2.isAppInstalled(interceptBean.getTargetPackageName(), activity)) {
            downloadButton.setText("打开");
        } else {
            downloadButton.setText("下载赚钱");
        }

    }


    private DownloadListener2 getDownloadListener() {
        if (downloadListener == null){
            downloadListener = new DownloadListener2() {
                private void updateProgress(long soFarBytes, long totalBytes) {
                    // Rounds the fraction to a percentage: 512 of 2048 bytes gives 0.25 × 100 =
                    // 25. With both counts 0, the float division yields NaN, which Math.round
                    // turns into 0.
                    int progressValue = Math.round(soFarBytes * 1.0f / totalBytes * 100f);
                    progressBar.setProgress(progressValue);
                }

                @Override
                protected void onStart(DownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    updateProgress(soFarBytes, totalBytes);
                }

                @Override
                protected void onError(DownloadTask task, Throwable e) {
                    LogUtil.e("CheckVersionDialog", "下载失败---" + e.getMessage());
                    downloading = false;
                    retryCount++;
                    // Trace from 0: the first error makes it 1 and retries, the second makes it 2
                    // and retries, the third makes it 3, resets it and restores the download
                    // button.
                    if (retryCount < 3) {
                        postRetryDownload();
                    } else {
                        retryCount = 0;
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    downloadButton.setVisibility(View.GONE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    updateProgress(soFarBytes, totalBytes);
                }

                @Override
                protected void onComplete(DownloadTask task) {
                    downloading = false;

                    // apk损坏
                    if (AppInfo2.getApkInfo(activity, task.getPath()) == null) {
                        try {
                            new File(task.getPath()).delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                        installApk(task.getPath());
                    }
                }

                @Override
                protected void onCancel(DownloadTask task) {
                    downloading = false;
                }

                @Override
                protected void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = false;
                }
            };
        }
        return downloadListener;
    }

    /**
     * 安装应用
     */
    @SuppressLint("MissingPermission")
    private void installApk(final String path) {
        // From Android 8.0 on, installing APKs needs per-app consent to install unknown apps, so
        // it is checked and requested first. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                AppInfo2.installApp(path, activity);
            } else {
                PermissionHelper.with(activity)
                        .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted, boolean isAll) {
                                AppInfo2.installApp(path, activity);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDenied, boolean quick) {
                                // Denial only shows a toast. The download button is already
                                // visible again, so another click downloads the file again because
                                // the app is still not installed.
                                ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                            }
                        });
            }
        } else {
            AppInfo2.installApp(path, activity);
        }
    }

    private void startDownload() {
        // Switches to the progress view before the path is checked, so the view changes as soon as
        // the download is requested.
        downloadButton.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        // 删除下载路径上已存在的文件
        try {
            // The file name joins package name and version code, for example "pkg" and 7 give
            // "pkg7", so each version gets its own file. Any exception in the lookup or delete is
            // only printed, and the download still goes ahead.
            File file = FileUtil.getFileByPath(DownloadManager.instance.getDownPathByName(interceptBean.getTargetPackageName() +
                    interceptBean.getTargetAppVersionCode()));
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String downPath = DownloadManager.instance.getDownPathByName(interceptBean.getTargetPackageName() +
                interceptBean.getTargetAppVersionCode());
        // An empty path stops the attempt with a toast, and no task is created.
        if (TextUtils.isEmpty(downPath)){
            ToastUtils.toast("下载失败");
            return;
        }

        FileDownloader.getImpl().create(interceptBean.getTargetAppDownUrl())
                .setPath(downPath)
                .setListener(getDownloadListener()).start();
    }

    private void setListeners() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too quickly, so a double tap can't start two
                // downloads or launches.
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                if (AppInfo2.isAppInstalled(interceptBean.getTargetPackageName(), activity)) {
                  AppInfo2.launchApp(interceptBean.getTargetPackageName(), activity);
                } else {
                    // A fresh click gets the full retry budget, even after an earlier run gave up.
                    retryCount = 0;
                    startDownload();
                }
            }
        });

        oldAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                // The callback runs before the dialog closes, and only if a listener was set.
                if (buttonListener != null) {
                    buttonListener.onButtonClick();
                }
                dismiss();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                // Calls the dialog directly, so unlike dismiss() it doesn't hide the soft keyboard
                // first.
                dialog.dismiss();
            }
        });
    }

    public void setDismissListener(BaseDialog.DialogEventListener listener) {
        // A null listener is ignored, so this method can't clear a listener that was set earlier.
        if (listener == null) {
            return;
        }
        if (dialog != null) {
            dialog.setDialogEventListener(listener);
        }
    }

    public void dismiss() {
        // The keyboard is hidden first. The isShowing check makes repeated calls, such as from key
        // down and key up, harmless.
        KeyboardUtils.hideSoftInput(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void postRetryDownload() {
        // A no-argument Handler binds to the calling thread's Looper, so the retry runs on the
        // thread that delivered onError, which needs a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        }, 2500L);
    }

    /**
     * Notified when the old-app button is tapped, just before the dialog closes.
     */
    public interface ButtonListener {
        void onButtonClick();

    }

    /**
     * Returns this for chaining, as in new InterceptDialog2(a, 1,
     * bean).setButtonListener(l).show().
     */
    public InterceptDialog2 setButtonListener(ButtonListener btnListener) {
        this.buttonListener = btnListener;
        return this;
    }

}
