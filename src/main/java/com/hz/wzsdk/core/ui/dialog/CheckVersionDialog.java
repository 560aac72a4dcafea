/*
 * Shows a locked update dialog for one VersionBean, downloads the new APK and hands it to the
 * system installer. initViews finds the views that bindData fills from the bean and bindListeners
 * wires. The positive button asks for storage permission, and a grant starts a download. A single
 * cached listener drives the progress button, counts failures for delayed retries, and on
 * completion checks the file and installs it, asking for the install permission on Android 8.0+.
 * Each stage sends a numeric report code to the presenter, and the shared downloading flag keeps
 * taps from restarting a download that is reporting progress.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.VWyxou119VWyxoud16u119;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter4.AppUpdatePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.update.AppUpdateView;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.PorgressButton;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Dialog that shows an available app update, downloads the APK and starts its installation.
 */
public class CheckVersionDialog extends AdDialog
        implements AppUpdateView {

    /**
     * Resolved once when the class is loaded, so a later change of resources does not update it;
     * it is shown as a toast when storage permission is denied.
     */
    public static final String storagePermissionTip = ResUtils.getString(R.string.hzwz_tips_app_update_permission);

    /**
     * Plain mutable holder of size, drawable and colour values; nothing in this class reads or
     * writes it.
     */
    public static class DialogStyle {
        public int dialogWidthPx;
        public int dialogHeightPx;
        public int cornerRadius;
        public int iconSizePx;
        public int textSizePx;
        public int buttonHeightPx;
        public int paddingPx;

        public Drawable dialogBackground;
        public Drawable closeIcon;
        public Drawable progressDrawable;
        public Drawable buttonBackground;
        public Drawable buttonPressedBackground;
        public int titleTextColor;
        public int messageTextColor;
        public int progressColor;
        public int buttonTextColor;
        public int positiveTextColor;
        public int negativeTextColor;
        public int cancelTextColor;
        public int dividerColor;
        public int shadowRadius;
        public int strokeWidth;
        public int accentColor;
    }

    //-----------------------------------------------------------------------------------------

    private VersionBean versionBean;

    private TextView contentText, cancelButton, positiveButton, titleText,downloadFinishText;
    private PorgressButton progressButton;
    private View operateLayout;

    /**
     * forceUpdate mirrors the bean's flag as set in bindData and decides what the cancel button
     * does; downloading is set by the listener callbacks and turns progress-button taps into
     * no-ops while true.
     */
    private boolean forceUpdate, downloading;

    /**Number of failed download attempts in a row*/
    private int retryCount = 0;

    /**
     * Filled by injection rather than in this class, so every report call below checks it for null
     * first.
     */
    @InjectPresenter
    private AppUpdatePresenter presenter;

    /**
     * Created lazily by createDownloadListener and reused for the first download and every retry.
     */
    private com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.d6XrQu10ed6XrQu4b5u10e downloadListener;

    public CheckVersionDialog(Activity activity, VersionBean bean) {
        super(activity);
        setupDialog(bean);
    }

    /**
     * On Android 8.0+ installs straight away if package installs are already allowed, otherwise
     * requests REQUEST_INSTALL_PACKAGES and installs only in the grant callback; a denial just
     * shows a toast and leaves the APK on disk. Older versions install directly.
     */
    @SuppressLint("MissingPermission")
    private void installApk(final String apkPath) {
        // Android 8.0+ needs the permission to install unknown apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activityRef.get().getPackageManager().canRequestPackageInstalls()) {
                AppInfo2.installApk(apkPath, getContext());
            } else {
                PermissionHelper.with(activityRef.get())
                        .permissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permission, boolean isAll) {
                                AppInfo2.installApk(apkPath, getContext());
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean deniedForever) {
                                ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                            }
                        });
            }

        } else {
            AppInfo2.installApk(apkPath, getContext());
        }
    }


    /**
     * Builds the listener on the first call and caches it, so scheduled retries reuse the same
     * instance; its callbacks write the dialog's downloading and retryCount fields and update the
     * views.
     */
    private com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.d6XrQu10ed6XrQu4b5u10e createDownloadListener() {
        if(downloadListener==null){
            downloadListener=new com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.d6XrQu10ed6XrQu4b5u10e() {

                // Converts bytes to a whole percentage, e.g. 512 of 2048 bytes gives round(0.25 *
                // 100) = 25, on the same 0 to 100 scale as the max set in startDownload.
                private void updateProgress(long soFarBytes, long totalBytes) {
                    int progress = Math.round(soFarBytes*1.0f / totalBytes * 100.0f);
                    progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating));
                    progressButton.setProgressText(progress+"%");
                    progressButton.setProgress(progress);
                }

                // Receives byte counts: marks the download active and resets retryCount, so only
                // failures with no progress between them count toward the limit; the views are
                // touched only while the dialog is showing.
                @Override
                protected void Dq8zgĖDq8zgłĖ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    retryCount=0;
                    if (isShowing()) {
                        updateProgress(soFarBytes, totalBytes);
                    }
                }

                // Runs with the failure cause: logs its message, reports code 6 with that message,
                // then counts the failure toward the retry limit.
                @Override
                protected void HATDArĆHATDArƃĆ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task, Throwable e) {

                    SdkLog.i("CheckVersionDialog","\u4e0b\u8f7d\u5931\u8d25---" + e.getMessage());
                    downloading = false;
                    if (presenter != null && versionBean != null) {
                        presenter.reportAppUpdateWithMessage(versionBean.getVersionId(), versionBean.getVersionCode(), 6, e.getMessage());
                    }
                    // retry up to 3 times before showing the failure
                    retryCount++;
                    // Traced: failures 1 and 2 leave retryCount at 1 and 2 and schedule another
                    // start; failure 3 reaches 3, resets the count to 0 and shows the failure
                    // text, so one run makes at most three attempts in a row.
                    if(retryCount< 3){
                        scheduleRetry();
                    }else{
                        retryCount = 0;
                        progressButton.setVisibility(View.VISIBLE);
                        progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
                    }
                }

                // Also receives byte counts, but unlike the other progress callback it always
                // switches to progress mode, hiding the finish text and the button row, without
                // checking isShowing.
                @Override
                protected void YATTaĕYATTaƄĕ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    downloadFinishText.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.GONE);
                    progressButton.setVisibility(View.VISIBLE);
                    updateProgress(soFarBytes, totalBytes);
                }

                // Runs with the finished task: a file that getApkInfo cannot read is deleted,
                // reported with code 6 and shown as failed, with no retry; otherwise the finish
                // text replaces the progress button, installation is started and code 5 is
                // reported.
                @Override
                protected void pv4ItZĂpv4ItZޒĂ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task) {
                    downloading = false;
                    // the downloaded file is not a readable APK
                    if (AppInfo2.getApkInfo(XUtil.getContext(), task.getPath()) == null) {
                        // A failed delete is only printed; the failure text is shown either way.
                        try {
                            File file = new File(task.getPath());
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (presenter != null && versionBean != null) {
                            presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 6);
                        }

                        progressButton.setVisibility(View.VISIBLE);
                        progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
                        return;
                    }

                    downloadFinishText.setVisibility(View.VISIBLE);
                    operateLayout.setVisibility(View.GONE);
                    progressButton.setVisibility(View.GONE);

                    installApk(task.getPath());

                    if (presenter != null && versionBean != null) {
                        presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 5);
                    }

                }

                // This and the next callback only clear the downloading flag and leave the views
                // as they are, so a later tap on the progress button starts a fresh download.
                @Override
                protected void D1FGaĒD1FGaμĒ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task) {
                    downloading = false;
                }

                @Override
                protected void ICtYCnĔICtYCnǜĔ(com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
                    downloading = false;
                }
            };
        }

        return downloadListener;
    }

    /**
     * Asks for external storage permission through the activity held in activityRef; when that
     * activity is not a FragmentActivity nothing happens and no download starts. A grant starts
     * the download even if the dialog is no longer showing; only the view switch is skipped.
     */
    private void requestStoragePermission() {
        if (activityRef.get() instanceof FragmentActivity) {
            PermissionHelper.with(activityRef.get())
                    .permissions(PermissionUtils.getExternalStoragePermission(activityRef.get()))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permission, boolean isAll) {
                            if (isShowing()) {
                                operateLayout.setVisibility(View.GONE);
                                progressButton.setVisibility(View.VISIBLE);
                            }
                            startDownload();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean deniedForever) {
                            ToastUtils.toast(storagePermissionTip);
                        }
                    });
        }
    }


    /**
     * Reports code 4, then downloads the bean's URL into the update directory. Example: with
     * package com.example.app and version 2.1 the file is <update dir>/com.example.app2.1.apk, so
     * a repeat for the same version writes to the same path.
     */
    private void startDownload() {
        if (presenter != null && versionBean != null) {
            presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 4);
        }

        String savePath = FilePathUtils.getUpdateApkDownPath() + "/" + AppUtils.getPackageName() + versionBean.getVersionName() + ".apk";
        progressButton.setDescText("\u4e0b\u8f7d\u4e2d");
        progressButton.setProgressText("0%");
        progressButton.setMaxProgress(100);
        // The chained calls take the download URL, the save path and the cached listener before
        // start() is called.
        VWyxou119VWyxoud16u119
                .d6XrQĎd6XrQҵĎ()
                .HATDArĆHATDArƃĆ(versionBean.getAppDownUrl())
                .NJDItŅNJDIt෪Ņ(savePath)
                .qF9yRœqF9yRඡœ(createDownloadListener())
                .start();
    }

    @Override
    public void onUpdateSuccess(String msg) {

    }

    public void sdE0CđsdE0Cමđ(VersionBean versionBean) {

    }

    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Overrides of the base dialog's options: dimming on, no ad, animation on, and the layout
     * below.
     */
    @Override
    protected boolean isDimEnabled() {
        return true;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected boolean isAnimationEnabled() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_update_dialog_view;
    }


    /**
     * Must run before bindData and bindListeners, which use these fields without null checks.
     */
    @Override
    protected void initViews() {

        contentText =  findViewById(R.id.tv_update_content);
        titleText =  findViewById(R.id.tv_update_title);
        cancelButton =  findViewById(R.id.tv_left_gray);
        positiveButton =  findViewById(R.id.tv_right_red);
        progressButton =  findViewById(R.id.progress_button);
        operateLayout = findViewById(R.id.rl_operate);
        downloadFinishText =  findViewById(R.id.tv_download_finish);
    }


    /**
     * Fills the text from the bean, e.g. version name 2.1 gives the title V2.1. Only an
     * isForceUpdate value of 1 makes the update forced and hides the cancel button; every other
     * value shows it.
     */
    @Override
    protected void bindData() {
        super.bindData();

        contentText.setText(versionBean.getDesc());
        com.bytedance.sdk.commonsdk.biz.proguard.jLoDu475jLoDudc5u475.a0BA9su101a0BA9su9a4u101.ICtYCnĔICtYCnǜĔ();
        titleText.setText("V" + versionBean.getVersionName());

        // 1 means a forced update: the app cannot be used without updating
        if (versionBean.getIsForceUpdate() == 1) {
            forceUpdate = true;
            cancelButton.setText(R.string.hzwz_text_exit_app);
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            forceUpdate = false;
            cancelButton.setText(R.string.hzwz_text_not_update);
        }
    }


    // Copies an asset file to the given path
    public boolean copyAssetFile(Context ctx, String srcFileNmae, String destpath) {
        // Returns true only when the whole asset was copied; any IOException is printed and yields
        // false. Streams are closed on the success path and again in finally, where a second close
        // error is ignored. An existing destination is overwritten because FileOutputStream
        // truncates it.
        boolean flag = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = ctx.getAssets().open(srcFileNmae);
            File f = new File(destpath);
            if (!f.exists()) {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);

            byte[] buffer = new byte[1024];
            int len = -1;
            // With a 1024-byte buffer read returns at least one byte or -1 at the end, so the > 0
            // test ends the loop only at end of stream.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            flag = true;

        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return flag;
    }


    /**
     * Called from the constructor, so the bean is set before any view code reads it; outside taps
     * and cancel are both disabled, leaving the cancel button to close the dialog.
     */
    void setupDialog(VersionBean version) {
        this.versionBean = version;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setDialogLayout(Gravity.CENTER, 0.78f);

        // swallow the back key so the dialog cannot be dismissed with it
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for back events, consuming both press and release; other keys
                // return false and are handled normally.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    @Override
    protected void bindListeners() {
        // Reports code 3, then after 200 ms on the main thread either finishes every activity and
        // ends the process when the update is forced, or dismisses the dialog if it is still
        // showing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null && versionBean != null) {
                    presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 3);
                }
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (forceUpdate) {
                            XUtil.getActivityLifecycleHelper().finishAllActivity();
                            System.exit(0);
                        } else {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                }, 200);
            }
        });


        // Starting the download goes through the storage permission request; code 2 is reported
        // whatever the permission result.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission();
                if (presenter != null && versionBean != null) {
                    presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 2);
                }

            }
        });

        // Tapping the finish text goes through the permission request again, and a grant downloads
        // the APK again rather than installing the existing file.
        downloadFinishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermission();
            }
        });


        // Ignored while downloading; otherwise restarts the download directly without asking for
        // permission, e.g. after the failure text is shown.
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (downloading) {
                    return;
                }

                startDownload();
            }
        });
    }


    /**
     * Code 1 is reported on every call, so showing the dialog twice reports it twice.
     */
    @Override
    public void show() {
        super.show();

        if (presenter != null && versionBean != null) {
            presenter.reportAppUpdate(versionBean.getVersionId(), versionBean.getVersionCode(), 1);
        }
    }

    /**Restarts the download after a short delay*/
    private void scheduleRetry(){
        // Runs startDownload 2500 ms later; retryCount is not touched here, and the listener
        // decides whether another retry follows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        }, 2500);
    }

}
