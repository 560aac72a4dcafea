/*
 * Receives download callbacks for one task and keeps the DownloadApp stored as the task's tag in
 * step with the byte counts through DownloadDatabaseHolder. It then forwards each event to an
 * optional DownloadStateListener. DownloadManager2.start sets the app as the tag and registers
 * this listener, which is why the tag can be cast to DownloadApp. Database writes pass an Observer
 * whose methods are all empty, so their results and errors are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.downloaddb.DownloadDatabaseHolder;
import com.hz.wzsdk.core.db.download.DownloadApp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 下载回调实现
 * 主要用于更新下载记录，并将下载开始，下载进度，下载暂停，下载完成的回调
 * 转发给DownloadStateListener
 */
public class DownloadTaskListener extends D1FGau112D1FGau3bcu112 {

    /**
     * Null means events only update the record; every forwarding method checks for null first.
     */
    DownloadStateListener listener;

    /**
     * Writes the total bytes, the received bytes and the task id onto the app, then stores it with
     * put rather than update, and forwards the event as onBlockComplete. A missing tag skips the
     * write, but the event still reaches the listener.
     */
    @Override
    protected void d6XrQĎd6XrQҵĎ(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
        DownloadApp app = (DownloadApp) task.getTag();
        if (app != null) {
            app.setTotalBytes(totalBytes);
            app.setSoFarBytes(soFarBytes);
            app.setFileId(task.getId());
            DownloadDatabaseHolder.getDatabase().put(app, new Observer<DownloadApp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DownloadApp o) {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (listener != null) {
            // The cast requires the task instance to be a DownloadTask; any other task type throws
            // ClassCastException. The same holds for every forwarding call below.
            listener.onBlockComplete((DownloadTask) task, soFarBytes, totalBytes);
        }
    }

    public void setListener(DownloadStateListener listener) {
        this.listener = listener;
    }

    /**
     * Treats the download as finished by copying the total into the received count: a total of
     * 2048 gives a received count of 2048. It then updates the stored record before calling
     * onCompleted.
     */
    @Override
    protected void pv4ItZĂpv4ItZޒĂ(a0BA9su101a0BA9su9a4u101 task) {
        DownloadApp app = (DownloadApp) task.getTag();
        app.setSoFarBytes(app.getTotalBytes());
        DownloadDatabaseHolder.getDatabase().update(app, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp downloadApp) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        if (listener != null) {
            listener.onCompleted((DownloadTask) task);
        }
    }

    /**
     * Pending and paused events are only forwarded to the listener; neither touches the stored
     * record.
     */
    @Override
    protected void ZZvbyċZZvbyઝċ(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
        if (listener != null) {
            listener.onPending((DownloadTask) task, soFarBytes, totalBytes);
        }
    }

    @Override
    protected void D1FGaĒD1FGaμĒ(a0BA9su101a0BA9su9a4u101 task) {
        if (listener != null) {
            listener.onPaused((DownloadTask) task);
        }
    }

    /**
     * The task may be null here, since DownloadTaskBuilder passes null when it has no app. The
     * error message is taken from the throwable's getMessage().
     */
    @Override
    protected void HATDArĆHATDArƃĆ(a0BA9su101a0BA9su9a4u101 task, Throwable e) {
        if (listener != null) {
            listener.onError(new DownloadError(e.getMessage(), task, e));
        }
    }

    /**
     * Writes the received and total counts, updates the existing record (unlike the put used by
     * the block callback), and then forwards onProgress with the same counts.
     */
    @Override
    protected void NJX34ďNJX34Ѧď(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
        DownloadApp app = (DownloadApp) task.getTag();
        app.setSoFarBytes(soFarBytes);
        app.setTotalBytes(totalBytes);
        DownloadDatabaseHolder.getDatabase().update(app, new Observer<DownloadApp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DownloadApp o) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        if (listener != null) {
            listener.onProgress((DownloadTask) task, soFarBytes, totalBytes);
        }
    }
}
