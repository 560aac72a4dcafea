package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Builds the options of one image display. */
public class LoadOptionsBuilder {
    /** Keeps the image in the memory and the disk cache. */
    public boolean enableCache;

    public DisplayImageOptions builder() {
        return new DisplayImageOptions.Builder().cacheInMemory(enableCache).cacheOnDisk(enableCache).build();
    }
}
