package com.bytedance.sdk.commonsdk.biz.proguard.kernel;

/** Names the playback engine a video player is built on; the reader's players all use one. */
public class VideoKernel {
    public final String name;

    public VideoKernel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
