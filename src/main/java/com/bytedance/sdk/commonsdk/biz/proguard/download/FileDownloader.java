package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.VWyxou119VWyxoud16u119;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文件下载器
 * create(url) builds a task; start() runs it at once, enqueue() queues it until
 * bind(listener, serial) starts the queued tasks of that listener (one after another when serial).
 * Tasks are known by id (url and path) while pending or running.
 */
public class FileDownloader extends VWyxou119VWyxoud16u119 {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();
    private final List<DownloadTask> queue = new ArrayList<>();
    private int maxNetworkThreadCount = 3;
    private ThreadPoolExecutor executor;
    private Context context;

    private FileDownloader() {
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** 最大同时下载数 */
    public synchronized void setMaxNetworkThreadCount(int count) {
        maxNetworkThreadCount = Math.max(1, count);
        if (executor != null) {
            if (maxNetworkThreadCount > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(maxNetworkThreadCount);
                executor.setCorePoolSize(maxNetworkThreadCount);
            } else {
                executor.setCorePoolSize(maxNetworkThreadCount);
                executor.setMaximumPoolSize(maxNetworkThreadCount);
            }
        }
    }

    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(maxNetworkThreadCount, maxNetworkThreadCount, 30,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    @Override
    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    public DownloadTask url(String url) {
        return create(url);
    }

    synchronized void enqueue(DownloadTask task) {
        if (!queue.contains(task)) {
            queue.add(task);
            task.markPending();
        }
    }

    synchronized boolean dequeue(DownloadTask task) {
        return queue.remove(task);
    }

    /** Starts the queued tasks whose listener is this one; returns how many. */
    @Override
    public int bind(D1FGau112D1FGau3bcu112 listener, boolean serial) {
        final List<DownloadTask> tasks = new ArrayList<>();
        synchronized (this) {
            for (DownloadTask task : new ArrayList<>(queue)) {
                if (task.getListener() == listener) {
                    queue.remove(task);
                    tasks.add(task);
                }
            }
        }
        if (serial) {
            for (DownloadTask task : tasks) {
                running.put(task.getId(), task);
            }
            executor().execute(new Runnable() {
                @Override
                public void run() {
                    for (DownloadTask task : tasks) {
                        task.run();
                    }
                }
            });
        } else {
            for (DownloadTask task : tasks) {
                start(task);
            }
        }
        return tasks.size();
    }

    /** Runs the task unless the same url and path are already downloading (then warn). */
    int start(DownloadTask task) {
        int id = task.getId();
        DownloadTask current = running.get(id);
        if (current != null && current.isActive()) {
            task.warnRunning();
            return id;
        }
        dequeue(task);
        if (task.getStatus() != DownloadTask.PENDING) {
            task.markPending();
        }
        running.put(id, task);
        executor().execute(task);
        return id;
    }

    void finished(DownloadTask task) {
        running.remove(task.getId(), task);
    }

    @Override
    public void pause(int downloadId) {
        for (DownloadTask task : tasks()) {
            if (task.getId() == downloadId) {
                task.pause();
            }
        }
    }

    @Override
    public void pause(D1FGau112D1FGau3bcu112 listener) {
        for (DownloadTask task : tasks()) {
            if (task.getListener() == listener) {
                task.pause();
            }
        }
    }

    /** Moves a task that is not running to another file. */
    @Override
    public void setTargetPath(int downloadId, String path) {
        for (DownloadTask task : tasks()) {
            if (task.getId() == downloadId && !task.isActive()) {
                task.setPath(path);
            }
        }
    }

    /** Pauses every task and forgets them. */
    @Override
    public void clearAll() {
        for (DownloadTask task : tasks()) {
            task.pause();
        }
        synchronized (this) {
            queue.clear();
        }
        running.clear();
    }

    /** Status of the task for url and path (DownloadTask constants); a finished file is COMPLETED. */
    @Override
    public int getStatus(String url, String path) {
        DownloadTask task = running.get(DownloadTask.idOf(url, path));
        if (task != null) {
            return task.getStatus();
        }
        for (DownloadTask queued : tasks()) {
            if (queued.getId() == DownloadTask.idOf(url, path)) {
                return queued.getStatus();
            }
        }
        if (path != null && new File(path).isFile()) {
            return DownloadTask.COMPLETED;
        }
        if (path != null && new File(path + ".temp").isFile()) {
            return DownloadTask.PAUSED;
        }
        return DownloadTask.INVALID;
    }

    private synchronized List<DownloadTask> tasks() {
        List<DownloadTask> all = new ArrayList<>(queue);
        for (DownloadTask task : running.values()) {
            if (!all.contains(task)) {
                all.add(task);
            }
        }
        return all;
    }
}
