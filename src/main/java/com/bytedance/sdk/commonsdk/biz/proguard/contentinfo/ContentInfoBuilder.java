package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Collects content handed to a view: the clip, its source (e.g. 2 = the keyboard) and extras. */
public class ContentInfoBuilder {

    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    public ContentInfoBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
