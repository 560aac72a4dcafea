package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.d6XrQu10ed6XrQu4b5u10e;

/**
 * 下载回调 with long byte counts. onStart/onStarted, onComplete/onCompleted and
 * onCancel/onCancelled are the same events under two names; callers override either.
 */
public abstract class DownloadListener2 extends d6XrQu10ed6XrQu4b5u10e {

    @Override
    public void dispatch(int event, a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes, Throwable e) {
        DownloadTask t = (DownloadTask) task;
        switch (event) {
            case STARTED:
                onStart(t, soFarBytes, totalBytes);
                onStarted(t, soFarBytes, totalBytes);
                break;
            case PROGRESS:
                onProgress(t, soFarBytes, totalBytes);
                break;
            case COMPLETED:
                onComplete(t);
                onCompleted(t);
                break;
            case PAUSED:
                onPaused(t, soFarBytes, totalBytes);
                break;
            case CANCELLED:
                onCancel(t);
                onCancelled(t);
                break;
            case ERROR:
                onError(t, e);
                break;
            default:
                super.dispatch(event, task, soFarBytes, totalBytes, e);
                break;
        }
    }

    protected void onStart(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    protected void onStarted(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    protected void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    protected void onComplete(DownloadTask task) {
    }

    protected void onCompleted(DownloadTask task) {
    }

    protected void onPaused(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    protected void onCancel(DownloadTask task) {
    }

    protected void onCancelled(DownloadTask task) {
    }

    protected void onError(DownloadTask task, Throwable e) {
    }
}
