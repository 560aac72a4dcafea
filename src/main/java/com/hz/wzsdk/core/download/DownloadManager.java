/*
 * Runs as a single enum instance that starts app package downloads, tracks them in memory and
 * reports their state. download stores or refreshes the app's database row, then records a task
 * builder with a state listener in runningTasks under the package name. The listener callbacks
 * remove that entry, post DownloadEvent snapshots through the shared event store and report
 * statistics. getDownloadStatus combines the in-memory map, the stored row, the APK file on disk
 * and the installed package into one status. mNowDownloadApp caches the task the floating download
 * hint follows, and the hide-hint event is posted once no such task is left.
 */
package com.hz.wzsdk.core.download;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadError;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.downloaddb.DownloadDatabaseHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Executors2;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StoragePaths;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public enum DownloadManager {
    instance;

    private static final String APP_TASK_DOWN_PATH = "wz/down/app/";
    private static final String APP_IMAGE_DOWN_PATH = "wz/down/image/";
    private static final String TAG = "DownloadManager";
    /**
     * Task cached by getRunningTaskOne. It is cleared when its own app pends, completes or is
     * paused, so the next lookup can pick another running task.
     */
    private DownloadTaskBuilder mNowDownloadApp;

    /**
     * 当前进行中的下载链接<br/>
     * 当下载暂停或下载完成时，将相应的 app 从集合中删除
     * */
    private Map<String, DownloadTaskBuilder> runningTasks = new HashMap<>();

    private void postEvent(DownloadApp app, int progress, int speed) {
        Log.d("AppDownload","postEvent----appName: " + app.getAppName() + ", progress: " + progress + ", speed: " + speed);
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setApp(app);
        downloadEvent.setProgress(progress);
        // Status is worked out at post time, so callbacks that first remove the package from
        // runningTasks post a status other than DOWNLOADING.
        downloadEvent.setStatus(getDownloadStatus(app.getPackageName(), app.getAppName(), app.getVersionCode()));
        downloadEvent.setSpeed(speed);
        ConfigStore.getInstance().post(downloadEvent);

    }

    /**
     * A stored row is reused only if it already has both a download URL and a file path. In that
     * case its URL, version, type and path are replaced by the incoming values, and it becomes the
     * object the listener sees as the task tag.
     */
    public void download(DownloadApp app) {
        DownloadApp model = DownloadDatabaseHolder.getDownloadDao().queryByPackageName(app.getPackageName());
        if (appIsVaild(model)) {
            model.setAppDownUrl(app.getAppDownUrl());
            model.setVersionCode(app.getVersionCode());
            model.setAppType(app.getAppType());
            model.setAppPath(getDownPathByName(app.getAppName() + app.getPackageName()));
            app = model;
        } else {
            // For a new row, the path is built from name plus package, the same key that
            // installApp and the file check use later.
            app.setAppPath(getDownPathByName(app.getAppName() + app.getPackageName()));
            app.setCurrentTime(System.currentTimeMillis());
            DownloadDatabaseHolder.getDownloadDao().put(app);
        }

        PutStatHelper.getInstance().reportAppStat(app.getAppid(), PutStatOpt.START_DOWNLOAD.index, 0);
        DownloadStateListener mListener = new DownloadStateListener() {
            // The last percent is shared by all callbacks of this one listener, so onError reports
            // whatever the previous callback stored.
            int percent = 0;
            @Override
            public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) { // 当前进度
                // Rounds the byte ratio to a whole percent, e.g. 512 of 2048 bytes gives 25.
                percent = Math.round(1.0f * soFarBytes / totalBytes * 100);
                //上报进度
                postEvent((DownloadApp) task.getTag(), percent, task.getSpeed());
            }

            @Override
            public void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
                DownloadApp model = (DownloadApp) task.getTag();
                runningTasks.remove(model.getPackageName());
                percent = Math.round(1.0f * soFarBytes / totalBytes * 100);
                //上报状态
                postEvent(model, percent, task.getSpeed());

                // Drops the cached task only when it belongs to the same app id as this callback's
                // app.
                if (mNowDownloadApp!=null && mNowDownloadApp.getApp()!=null
                &&model.getAppid() == mNowDownloadApp.getApp().getAppid()){
                    if (mNowDownloadApp.getApp().getAppid() == model.getAppid()){
                        mNowDownloadApp = null;
                    }

                    if (runningTasks.size() == 0 ){
                        mNowDownloadApp = null;
                    }
                }

                // When no app-type-0 task is left running, the hide-hint event is posted.
                if (getRunningTaskOne() == null ){
                    ConfigStore.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }

            }

            @Override
            public void onBlockComplete(DownloadTask task, int soFarBytes, int totalBytes) {
                LogUtil.debug4(TAG,"pending---"+task.getPath());
                // A zero byte count keeps the previous percent instead of resetting it.
                if (soFarBytes > 0) {
                    percent = Math.round(1.0f * soFarBytes / totalBytes * 100);
                }

                //上报进度
                postEvent((DownloadApp) task.getTag(), percent, task.getSpeed());
            }

            //下载失败
            @Override
            public void onError(DownloadError error) {
                LogUtil.debug4(TAG,"error---"+error.getErrMsg());
                DownloadApp model = (DownloadApp) error.getTask().getTag();
                runningTasks.remove(model.getPackageName());
                PutStatHelper.getInstance().reportAppStat(model.getAppid(), PutStatOpt.DOWNLOAD_FAIL.index, 0);
                //上报失败状态
                postEvent(model, percent, ((DownloadTask) error.getTask()).getSpeed());
            }

            @Override
            public void onPaused(DownloadTask task) {

            }

            //下载完成
            @Override
            public void onCompleted(DownloadTask task) {
                DownloadApp model = (DownloadApp) task.getTag();
                // The entry is removed before posting so the posted status no longer reads
                // DOWNLOADING.
                runningTasks.remove(model.getPackageName());
                percent = 100;
                //下载完成上报进度上报状态
                postEvent(model, 100, 0);
                PutStatHelper.getInstance().reportAppStat(model.getAppid(), PutStatOpt.DOWNLOAD_SUCCESS.index, 0);

                // The dialog goes on the top activity. After 1500 ms on the main thread it is
                // closed, a stat task is queued, and the APK is installed from the
                // name-plus-package path.
                CustomProgressDialog.show(ActivityStack.getInstance().getTopActivity()); // 下载完成后弹窗
                Executors2.getInstance().postMainDelayed(new Task() {
                    @Override
                    public void work(Object... data) {
                        CustomProgressDialog.disMissYetDialog();
                        PutStatHelper.getInstance().addTask(new PutStatHelper.PutStatInfo(model.getAppType(),model.getAppid(),model.getPackageName(),0));
                        installApp(model.getAppName() + model.getPackageName());
                    }
                },1500);

                if (mNowDownloadApp!=null && mNowDownloadApp.getApp()!=null && model.getAppid() == mNowDownloadApp.getApp().getAppid()){
                    if (mNowDownloadApp.getApp().getAppid() == model.getAppid()){
                        mNowDownloadApp = null;
                    }

                    if (runningTasks.size() == 0 ){
                        mNowDownloadApp = null;
                    }
                }


                if (getRunningTaskOne() == null ){
                    ConfigStore.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }
            }
        };

        DownloadTaskBuilder downloadTaskBuilder = new DownloadTaskBuilder(app, mListener);
        // A second download for the same package replaces the earlier builder in the map.
        runningTasks.put(app.getPackageName(), downloadTaskBuilder);
        ConfigStore.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float()); // 显示下载弹窗
    }

    //  返回文件缓存的路径
    public String getDownPathByName(String app){
        String rootDir = StoragePaths.getRootDir();
        // With no storage root the path is empty. Otherwise a root /r with name Foocom.foo gives
        // /r/wz/down/app/Foocom.foo.apk.
        if(TextUtils.isEmpty(rootDir)){
            return "";
        }
        File file = new File(rootDir, APP_TASK_DOWN_PATH);
        return file.getAbsolutePath() + "/" + app + ".apk";
    }

    public DownloadStatus getDownloadStatus(String packageName, String appName, int versionCode) { // 获取下载状态
        // A running entry counts only if its app has a nonzero file id.
        if (taskIsVaild(runningTasks.get(packageName))) { // 任务是否存在
            return DownloadStatus.DOWNLOADING;
        }

        DownloadApp app = DownloadDatabaseHolder.getDownloadDao().queryByPackageName(packageName);
        // A row whose byte counts are equal, including 0 of 0, is treated as absent, so the path
        // falls back to name plus package.
        if (app != null && app.getSoFarBytes() == app.getTotalBytes()) { // 任务是否已下载完
            app = null;
        }
        String downName = app != null && app.getAppPath() != null ? app.getAppPath() : getDownPathByName(appName + packageName);
        boolean isDownload = isDownloaded(packageName, downName, versionCode); // 判断是否已下载文件

        // For an installed package with a requested version other than -1 and a matching file on
        // disk, the version decides. Installed 3 and requested 5 gives DOWNLOADED, installed 5
        // gives INSTALLED. Without such a file, installed 3 and requested 5 gives UPDATE.
        if (AppInfo2.isInstalled(packageName, XUtil.getContext())) { // 判断是否安装
            int installedVersionCode = AppInfo2.getInstalledVersionCode(XUtil.getContext(), packageName);
            if (versionCode != -1 && isDownload) {
                if (installedVersionCode >= versionCode) {
                    return DownloadStatus.INSTALLED;
                } else {
                    return DownloadStatus.DOWNLOADED;
                }
            } else {
                return installedVersionCode < versionCode ? DownloadStatus.UPDATE : DownloadStatus.INSTALLED;
            }
        } else {
            // For a package that is not installed, a file on disk wins, then a partial row with
            // URL and path reads as PAUSE, and anything else is NOT_TASK.
            if (isDownload) {
                return DownloadStatus.DOWNLOADED;
            } else if (appIsVaild(app)) {
                return DownloadStatus.PAUSE; // 暂停
            } else {
                return DownloadStatus.NOT_TASK;
            }
        }
    }

    public int getProgress(String packageName) { // app下载进度
        DownloadApp model = DownloadDatabaseHolder.getDownloadDao().queryByPackageName(packageName);
        if (appIsVaild(model)) { // 判断下载是否可用
            long downloadedBytes = model.getSoFarBytes();
            long totalBytes = model.getTotalBytes();
            // A zero total returns 0 before dividing. Otherwise the percent is rounded, e.g. 300
            // of 1200 bytes gives 25.
            if (totalBytes == 0) {
                return 0;
            }
            // 计算已下载占比
            return Math.round(1.0f * downloadedBytes / totalBytes * 100);
        } else {
            return 0;
        }
    }

    /**
     * A row is usable only when it exists and has a non-empty download URL and file path.
     */
    private boolean appIsVaild(DownloadApp app) {  // 下载是否可用
        if (app == null || TextUtils.isEmpty(app.getAppDownUrl()) || TextUtils.isEmpty(app.getAppPath())) {
            return false;
        } else {
            return true;
        }
    }
    private boolean taskIsVaild(DownloadTaskBuilder builder) { // 判断是否下载中
        if (builder == null || builder.getApp() == null || builder.getApp().getFileId() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public DownloadTaskBuilder getRunningTaskOne(){
        // A cached task of app type 0 is returned as is. Otherwise the map is scanned, and the
        // first type-0 task found is cached and returned. HashMap order decides which one comes
        // first, and when none is found the previous cached value is returned unchanged.
        if (mNowDownloadApp !=null && mNowDownloadApp.getApp().getAppType() ==0){
            return mNowDownloadApp;
        }

        for (String key:runningTasks.keySet()){
            if (runningTasks.get(key).getApp().getAppType() ==0){
               mNowDownloadApp = runningTasks.get(key);
               break;
            }
        }

        return mNowDownloadApp;
    }

    public boolean hasRunningTask() {
        return getRunningTaskOne() != null;
    }

    public boolean isDownloaded(String packageName, String downPath, int versionCode) {
        // Returns false when no file exists at the path.
        if (!FileUtils.isFile(downPath)) { // 判断是否是文件
            return false;
        }

        AppInfo2.ApkInfo apkInfo = AppInfo2.parseApk(XUtil.getContext(), downPath);
        // A file that cannot be parsed as an APK is deleted and counts as not downloaded.
        if (apkInfo == null) {
            new File(downPath).delete();
            return false;
        }

        int downloadedVersionCode = apkInfo.getVersionCode();
        File file = new File(downPath);
        // A file with the same package but an older version than requested is deleted. A file with
        // a different package name still counts as downloaded.
        if (packageName.equals(apkInfo.getPackageName()) && downloadedVersionCode < versionCode) {
            // 本地文件与应用包名相同，却小于更新的版本，删除之前下载的文件
            file.delete();
            return false;
        }
        return true;
    }

    public void installApp(String appName) {
        // Takes the same name-plus-package key used for the download path, not just the app name.
        AppInfo2.installApk(getDownPathByName(appName), XUtil.getContext());
    }

    //暂停下载任务
    public void pause(String appPackageName) {
        DownloadApp model = DownloadDatabaseHolder.getDownloadDao().queryByPackageName(appPackageName);
        // Does nothing unless the stored row has a URL and a path. A pause is reported to
        // statistics with the DOWNLOAD_FAIL code, and the download layer pauses it by file id.
        if (model == null || TextUtils.isEmpty(model.getAppDownUrl()) || TextUtils.isEmpty(model.getAppPath())) {
            return;
        }
        PutStatHelper.getInstance().reportAppStat(model.getAppid(), PutStatOpt.DOWNLOAD_FAIL.index, 0);
        DownloadManager2.getInstance().pause(model.getFileId());

        // The cached hint task is cleared if it is the paused app. The hide-hint event is then
        // posted if no type-0 task remains.
        if (mNowDownloadApp!=null && mNowDownloadApp.getApp()!=null && mNowDownloadApp.getApp().getAppid() == model.getAppid()){
            mNowDownloadApp = null;
        }

        if (getRunningTaskOne() == null ){
            ConfigStore.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
        }
    }

    public void pauseAll() {
        // Only the download layer is cleared here. runningTasks and mNowDownloadApp are left as
        // they are.
        DownloadManager2.getInstance().clearAll();
    }
}
