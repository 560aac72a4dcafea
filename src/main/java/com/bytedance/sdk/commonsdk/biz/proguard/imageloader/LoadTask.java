package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import com.bytedance.sdk.commonsdk.biz.proguard.imageutils.LoadMarker;

/**
 * An image load as ImageUtils2.copyStream sees it: the copy may be stopped while the load is
 * still pending or loading and has not been stopped already.
 */
public class LoadTask implements LoadMarker {
    public static final int STATE_PENDING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    public volatile boolean stopped;
    public volatile int state = STATE_PENDING;

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isPending() {
        return state == STATE_PENDING;
    }
}
