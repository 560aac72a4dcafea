/*
 * Extends BlockingTask to carry the ContentLoader that the queued task uses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader;

public class CacheHolder extends BlockingTask {
    public ContentLoader loader;


    public CacheHolder(ContentLoader loader) {
        this.loader = loader;
    }
}
