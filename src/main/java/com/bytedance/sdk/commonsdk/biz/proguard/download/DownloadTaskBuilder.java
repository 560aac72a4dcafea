/*
 * Starts a download as soon as it is constructed. It wraps the optional DownloadStateListener in a
 * fresh DownloadTaskListener and hands the DownloadApp to the DownloadManager2 singleton, or
 * reports an error through the same listener when the app is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.hz.wzsdk.core.db.download.DownloadApp;

/**
 * 单次下载任务对象
 * 不做复用，每点击一次下载，则创建一个新的任务
 * 如果是重新下载,可以重新new一个DownloadTaskBuilder(DownloadApp)
 * 如果是暂停等操作,可以使用getApp 方法来获取任务ID,再使用downloadManager 相应接口进行操作
 * 调用new DownloadTaskBuilder(app,listener)参数内的listener 可以获取任务回调
 * 也可以调用downloadManager 相应接口设置listener 来获取任务回调
 */
public class DownloadTaskBuilder {

    private DownloadApp app;
    private DownloadTaskListener taskListener;

    public DownloadTaskBuilder(DownloadApp m) {
        this(m, null);
    }

    /**
     * 初始化下载任务对象，并调用DownloadManager的start方法，开始下载任务
     *
     * @param m 数据对象，存储了任务下载的关键信息
     */
    public DownloadTaskBuilder(DownloadApp m, DownloadStateListener listener1) {
        app = m;
        // A new listener is created even when listener1 is null; events then only update the
        // stored record.
        taskListener = new DownloadTaskListener();
        taskListener.setListener(listener1);
        // A null app never reaches the manager, and the error is sent with a null task, so the
        // resulting DownloadError returns null from getTask().
        if (m == null) {
            taskListener.HATDArĆHATDArƃĆ(null,
                    new Throwable("下载数据为空"));
        } else {
            DownloadManager2.getInstance().start(m, taskListener);
        }
    }

    public DownloadApp getApp() {
        return app;
    }
}
