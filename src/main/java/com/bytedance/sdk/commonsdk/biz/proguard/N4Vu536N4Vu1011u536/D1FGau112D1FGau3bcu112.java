package com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536;

/**
 * 下载回调: the downloader calls dispatch on the main thread; this form hands the byte counts
 * on as int (larger values are capped at Integer.MAX_VALUE).
 */
public abstract class D1FGau112D1FGau3bcu112 {

    public static final int PENDING = 1;
    public static final int STARTED = 2;
    public static final int PROGRESS = 3;
    public static final int BLOCK_COMPLETE = 4;
    public static final int COMPLETED = 5;
    public static final int PAUSED = 6;
    public static final int ERROR = 7;
    public static final int WARN = 8;
    public static final int CANCELLED = 9;

    public void dispatch(int event, a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes, Throwable e) {
        int soFar = toInt(soFarBytes);
        int total = toInt(totalBytes);
        switch (event) {
            // the download listener logs d6XrQ as "pending" and keeps its task id for pause, and
            // drops the task from its running list in ZZvby, as DownloadManager says a pause does
            case PENDING:
                d6XrQĎd6XrQҵĎ(task, soFar, total);
                break;
            case PROGRESS:
                NJX34ďNJX34Ѧď(task, soFar, total);
                break;
            case BLOCK_COMPLETE:
                d6XrQĎd6XrQҵĎ(task, soFar, total);
                break;
            case COMPLETED:
                pv4ItZĂpv4ItZޒĂ(task);
                break;
            case PAUSED:
                ZZvbyċZZvbyઝċ(task, soFar, total);
                break;
            case ERROR:
                HATDArĆHATDArƃĆ(task, e);
                break;
            default:
                break;
        }
    }

    protected static int toInt(long bytes) {
        return bytes > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) bytes;
    }

    /** paused: stopped, the temp file kept for a resume */
    protected void ZZvbyċZZvbyઝċ(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
    }

    /** progress */
    protected void NJX34ďNJX34Ѧď(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
    }

    /** pending (queued, not yet connected) and block complete (the file is whole, before completed) */
    protected void d6XrQĎd6XrQҵĎ(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes) {
    }

    /** completed */
    protected void pv4ItZĂpv4ItZޒĂ(a0BA9su101a0BA9su9a4u101 task) {
    }

    /** not called: dispatch hands no event here (WARN is dropped) */
    protected void D1FGaĒD1FGaμĒ(a0BA9su101a0BA9su9a4u101 task) {
    }

    /** error, after the automatic retries */
    protected void HATDArĆHATDArƃĆ(a0BA9su101a0BA9su9a4u101 task, Throwable e) {
    }
}
