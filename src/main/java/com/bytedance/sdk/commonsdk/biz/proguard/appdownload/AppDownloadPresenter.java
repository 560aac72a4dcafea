/*
 * Drives an app download screen: requestDownloadInfo fetches a WzDownloadBean on an IO thread and
 * hands it, or null on any failure, to the view. startDownload then acts on that bean: an
 * installed package is launched, a finished file is installed, and otherwise the file is
 * downloaded and installed on completion. installApk holds installation back behind the
 * unknown-sources grant on Android 8.0 and later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appdownload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.commonsdk.biz.proguard.download.BaseDownloadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadview.AppDownloadView;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.FileDownUtils;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AppDownloadPresenter extends BasePresenter<AppDownloadView> {


    /**
     * 开始下载APP
     */
    @SuppressLint("MissingPermission")
    public void startDownload(final WzDownloadBean appInfo) {
        // An app already installed is opened and nothing is downloaded.
        if (AppUtils.isInstallApp(appInfo.getPackageName())) {
            AppUtils.launchApp(appInfo.getPackageName());
        } else {
            // The file name is fixed, so every bean downloads to the same path under the task
            // download folder.
            final String filePath = FilePathUtils.getTaskAppDownPath() + "/10000.apk";
            // A download already completed for this URL and path is installed instead of fetched
            // again.
            if (FileDownUtils.isDownCompleted(appInfo.getAppDownUrl(), filePath)) {
                // Calls AppInfo2.installApk directly, without the permission check that installApk
                // performs for a fresh download.
                AppInfo2.installApk(filePath, XUtil.getContext());
            } else {
                // Only start and completion are acted on; wait, error, pause and resume events do
                // nothing.
                FileDownUtils.startDownFile(appInfo.getAppDownUrl(), filePath, new BaseDownloadListener() {
                    @Override
                    protected void onWait(DownloadTask task) {

                    }

                    @Override
                    protected void onError(DownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void onPause(DownloadTask task, int downProgress, int progress) {

                    }

                    @Override
                    protected void onResume(DownloadTask task, int downProgress, int progress) {

                    }

                    @Override
                    protected void onStart(DownloadTask task, int downProgress, int progress) {
                        showToast("开始下载");
                    }

                    @Override
                    protected void onComplete(DownloadTask task) {
                        // Installs from the finished task's own path through the
                        // permission-checked installApk.
                        installApk(new File(task.getPath()));
                    }
                });
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void installApk(File apkFile) {
        try {
            // A per-app unknown-sources grant is needed only from Android 8.0 (API 26); older
            // versions install directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission;
                //先获取是否有安装未知来源应用的权限
                haveInstallPermission = XUtil.getContext().getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {//没有权限
                    // 申请授权
                    Uri packageURI = Uri.parse("package:" + AppUtils.getPackageName());
                    // Opens the unknown-sources settings page for this app, with the APK path as
                    // the "path" extra.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.putExtra("path", apkFile.getPath());
                    XUtil.getContext().startActivity(intent);
                    // Returns without installing, so installApk must run again after the user
                    // grants the permission.
                    return;
                }
            }
            //有权限，开始安装应用程序
            AppUtils.installApp(apkFile);
        } catch (Throwable e) {
            // Any Throwable from the check, the settings launch or the install is only logged; the
            // caller is not told.
            LogUtil.error2("app install fail", e);
        }
    }

    /**
     * SDK配置下载
     */
    public void requestDownloadInfo() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).getCenterDownload(HttpParamsUtils.getJsonHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // An error response is handled like a failed call: the view gets a parsed
                        // bean or null either way.
                        if (!result.getError()) {
                            WzDownloadBean downLoadBean = result.getJavaBean(WzDownloadBean.class);
                            view.setDownloadBean(downLoadBean);
                        }else {
                            view.setDownloadBean(null);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showToast(msg);
                        view.setDownloadBean(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collects the subscription in compositeDisposable with the presenter's
                        // other subscriptions.
                        compositeDisposable.add(d);
                    }
                });
            }
        });
    }

}
