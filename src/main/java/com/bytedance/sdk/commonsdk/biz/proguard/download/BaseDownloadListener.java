package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;

/**
 * 下载回调 with the plain hook names; callers override the ones they need. onStart is called when
 * a download connects from the beginning, onResume when it continues a paused file.
 */
public abstract class BaseDownloadListener extends D1FGau112D1FGau3bcu112 {

    @Override
    public void dispatch(int event, a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes, Throwable e) {
        DownloadTask t = (DownloadTask) task;
        int soFar = toInt(soFarBytes);
        int total = toInt(totalBytes);
        switch (event) {
            case PENDING:
                pending(t, soFar, total);
                onWait(t);
                break;
            case STARTED:
                if (soFarBytes > 0) {
                    onResume(t, soFar, total);
                } else {
                    onStart(t, soFar, total);
                }
                break;
            case PROGRESS:
                progress(t, soFar, total);
                break;
            case COMPLETED:
                completed(t);
                onComplete(t);
                break;
            case PAUSED:
                paused(t);
                onPause(t, soFar, total);
                break;
            case ERROR:
                error(t, e);
                onError(t, e);
                break;
            case WARN:
                warn(t, soFar, total);
                break;
            default:
                super.dispatch(event, task, soFarBytes, totalBytes, e);
                break;
        }
    }

    protected void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void progress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void paused(DownloadTask task) {
    }

    protected void completed(DownloadTask task) {
    }

    protected void error(DownloadTask task, Throwable e) {
    }

    /** The same url and path are already downloading; this start was not run. */
    protected void warn(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onWait(DownloadTask task) {
    }

    protected void onStart(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onResume(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onPause(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void onComplete(DownloadTask task) {
    }

    protected void onError(DownloadTask task, Throwable e) {
    }
}
