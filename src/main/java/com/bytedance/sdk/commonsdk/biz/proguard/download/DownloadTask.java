package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单个文件下载任务
 * Runs on FileDownloader's threads: the file is written to path + ".temp" and renamed to path when
 * complete; a later start resumes from the temp file's length with a Range request. The listener
 * is called on the main thread.
 */
public class DownloadTask extends a0BA9su101a0BA9su9a4u101 implements Runnable {

    /** Status values, as FileDownUtils reads them (-3 completed). */
    public static final int INVALID = 0;
    public static final int PENDING = 1;
    public static final int PROGRESS = 3;
    public static final int STARTED = 6;
    public static final int ERROR = -1;
    public static final int PAUSED = -2;
    public static final int COMPLETED = -3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private Object tag;
    private D1FGau112D1FGau3bcu112 listener;
    private int progressInterval = 100;
    private int autoRetryTimes;
    private volatile int status = INVALID;
    private volatile long soFarBytes;
    private volatile long totalBytes = -1;
    private volatile boolean pauseRequested;
    private volatile boolean cancelRequested;
    private long startBytes;
    private long startTime;

    DownloadTask(String url) {
        this.url = url;
    }

    static int idOf(String url, String path) {
        return (url + "|" + path).hashCode();
    }

    @Override
    public int getId() {
        return idOf(url, path);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /** Average speed of the current run, in KB/s. */
    public int getSpeed() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (startTime == 0 || elapsed <= 0) {
            return 0;
        }
        return (int) ((soFarBytes - startBytes) * 1000 / 1024 / elapsed);
    }

    D1FGau112D1FGau3bcu112 getListener() {
        return listener;
    }

    @Override
    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask path(String path) {
        return setPath(path);
    }

    @Override
    public DownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public DownloadTask setListener(D1FGau112D1FGau3bcu112 listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask downloadListener(D1FGau112D1FGau3bcu112 listener) {
        return setListener(listener);
    }

    /** Least time between two progress callbacks, in milliseconds. */
    @Override
    public DownloadTask setProgressInterval(int intervalMillis) {
        this.progressInterval = Math.max(0, intervalMillis);
        return this;
    }

    @Override
    public DownloadTask setAutoRetryTimes(int times) {
        this.autoRetryTimes = Math.max(0, times);
        return this;
    }

    public DownloadTask build() {
        return this;
    }

    @Override
    public void enqueue() {
        FileDownloader.getImpl().enqueue(this);
    }

    @Override
    public int start() {
        return FileDownloader.getImpl().start(this);
    }

    /** Stops after the current block; the temp file stays for a resume. */
    public void pause() {
        pauseRequested = true;
        if (FileDownloader.getImpl().dequeue(this)) {
            finishStopped();
        }
    }

    /** Stops and deletes the temp file. */
    public void cancel() {
        cancelRequested = true;
        if (FileDownloader.getImpl().dequeue(this)) {
            finishStopped();
        }
    }

    boolean isActive() {
        return status == PENDING || status == STARTED || status == PROGRESS;
    }

    void markPending() {
        pauseRequested = false;
        cancelRequested = false;
        status = PENDING;
        post(D1FGau112D1FGau3bcu112.PENDING, null);
    }

    void warnRunning() {
        post(D1FGau112D1FGau3bcu112.WARN, null);
    }

    @Override
    public void run() {
        if (pauseRequested || cancelRequested) {
            finishStopped();
            return;
        }
        for (int attempt = 0; ; attempt++) {
            try {
                download();
                return;
            } catch (IOException | RuntimeException e) {
                if (pauseRequested || cancelRequested) {
                    finishStopped();
                    return;
                }
                if (attempt >= autoRetryTimes) {
                    status = ERROR;
                    FileDownloader.getImpl().finished(this);
                    post(D1FGau112D1FGau3bcu112.ERROR, e);
                    return;
                }
            }
        }
    }

    private void download() throws IOException {
        if (path == null || url == null) {
            throw new IOException("下载地址或保存路径为空");
        }
        File target = new File(path);
        File temp = new File(path + ".temp");
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        long start = temp.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        if (start > 0) {
            connection.setRequestProperty("Range", "bytes=" + start + "-");
        }
        try {
            int code = connection.getResponseCode();
            String range = connection.getHeaderField("Content-Range");
            boolean done = code == 416 && start > 0 && (range == null || range.equals("bytes */" + start));
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL && !done) {
                throw new IOException("HTTP " + code);
            }
            long length = done ? 0 : connection.getContentLengthLong();
            totalBytes = length < 0 ? -1 : start + length;
            soFarBytes = start;
            startBytes = start;
            startTime = SystemClock.uptimeMillis();
            status = STARTED;
            post(D1FGau112D1FGau3bcu112.STARTED, null);
            if (!done && !copy(connection.getInputStream(), temp, start > 0)) {
                finishStopped();
                return;
            }
        } finally {
            connection.disconnect();
        }
        if (totalBytes < 0) {
            totalBytes = soFarBytes;
        }
        if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
            throw new IOException("无法保存文件 " + target);
        }
        status = COMPLETED;
        FileDownloader.getImpl().finished(this);
        post(D1FGau112D1FGau3bcu112.BLOCK_COMPLETE, null);
        post(D1FGau112D1FGau3bcu112.COMPLETED, null);
    }

    /** Returns false when stopped by pause or cancel. */
    private boolean copy(InputStream in, File temp, boolean append) throws IOException {
        long last = 0;
        try (InputStream input = in; OutputStream out = new FileOutputStream(temp, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                if (pauseRequested || cancelRequested) {
                    return false;
                }
                out.write(buffer, 0, n);
                soFarBytes += n;
                long now = SystemClock.uptimeMillis();
                if (now - last >= progressInterval) {
                    last = now;
                    status = PROGRESS;
                    post(D1FGau112D1FGau3bcu112.PROGRESS, null);
                }
            }
        }
        return true;
    }

    private void finishStopped() {
        FileDownloader.getImpl().finished(this);
        if (cancelRequested) {
            new File(path + ".temp").delete();
            soFarBytes = 0;
            status = INVALID;
            post(D1FGau112D1FGau3bcu112.CANCELLED, null);
        } else {
            status = PAUSED;
            post(D1FGau112D1FGau3bcu112.PAUSED, null);
        }
    }

    private void post(final int event, final Throwable e) {
        final D1FGau112D1FGau3bcu112 target = listener;
        if (target == null) {
            return;
        }
        final long soFar = soFarBytes;
        final long total = totalBytes;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                target.dispatch(event, DownloadTask.this, soFar, total, e);
            }
        });
    }
}
