package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

/**
 * Constants of the image loader.
 */
public final class LoaderConstants {
    /**
     * Tag of the image loader's log lines.
     */
    public static final String LOG_TAG = "ImageLoader";

    private LoaderConstants() {
    }
}
