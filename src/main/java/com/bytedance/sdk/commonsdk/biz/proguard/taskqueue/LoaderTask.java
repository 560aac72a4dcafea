package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader;

/**
 * Chapter-side task over the session's data provider; the chapter loader keeps it as its source,
 * as the reader holder keeps a {@link CacheHolder} for the book. A provider that is the host's data
 * service answers its requests; the answers (the session's load listener) complete the waiting task.
 */
public class LoaderTask extends ExecutableTask implements com.bytedance.sdk.commonsdk.biz.proguard.reader6.TaskListener {
    public ContentLoader loader;

    public LoaderTask(ContentLoader loader) {
        super(loader instanceof com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler
                ? (com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler) loader : null);
        this.loader = loader;
    }

    @Override
    public void onResult(long gid, int code, Object[] args) {
        complete(gid, code, args);
    }
}
