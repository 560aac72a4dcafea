package com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536;

/**
 * 下载任务: the short builder names of download.DownloadTask, which implements the download.
 */
public abstract class a0BA9su101a0BA9su9a4u101 {

    public abstract int getId();

    public abstract Object getTag();

    public abstract String getPath();

    public abstract a0BA9su101a0BA9su9a4u101 setPath(String path);

    public abstract a0BA9su101a0BA9su9a4u101 setTag(Object tag);

    public abstract a0BA9su101a0BA9su9a4u101 setListener(D1FGau112D1FGau3bcu112 listener);

    public abstract a0BA9su101a0BA9su9a4u101 setProgressInterval(int intervalMillis);

    public abstract a0BA9su101a0BA9su9a4u101 setAutoRetryTimes(int times);

    /** Puts the task in the queue; FileDownloader's bind(listener, serial) starts it. */
    public abstract void enqueue();

    /** Starts the download now and returns the task id. */
    public abstract int start();

    public final a0BA9su101a0BA9su9a4u101 NJDItŅNJDIt෪Ņ(String path) {
        return setPath(path);
    }

    public final a0BA9su101a0BA9su9a4u101 EkXuMİEkXuMŽİ(Object tag) {
        return setTag(tag);
    }

    public final a0BA9su101a0BA9su9a4u101 qF9yRœqF9yRඡœ(D1FGau112D1FGau3bcu112 listener) {
        return setListener(listener);
    }

    public final a0BA9su101a0BA9su9a4u101 efJ13ķefJ13ஓķ(int intervalMillis) {
        return setProgressInterval(intervalMillis);
    }

    public final a0BA9su101a0BA9su9a4u101 HgK2nĢHgK2nໜĢ(int times) {
        return setAutoRetryTimes(times);
    }

    /** As a queued task: a0BA9sā() then enqueues it. */
    public final a0BA9su101a0BA9su9a4u101 YATTaĕYATTaƄĕ() {
        return this;
    }

    public final void a0BA9sāa0BA9sতā() {
        enqueue();
    }
}
