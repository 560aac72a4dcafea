package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader;

/**
 * Chapter-side task over the session's data provider; the chapter loader keeps it as its source,
 * as the reader holder keeps a {@link CacheHolder} for the book.
 */
public class LoaderTask extends ExecutableTask {
    public ContentLoader loader;

    public LoaderTask(ContentLoader loader) {
        super(null);
        this.loader = loader;
    }
}
