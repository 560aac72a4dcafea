package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Content handed to a view (see ContentInfoBuilder); what a view leaves comes back as one too. */
public class ReceivedContent {

    public final ClipData clip;
    public final int source;
    public final int flags;
    public final Uri linkUri;
    public final Bundle extras;

    public ReceivedContent(ContentInfoBuilder builder) {
        this.clip = builder.clip;
        this.source = builder.source;
        this.flags = builder.flags;
        this.linkUri = builder.linkUri;
        this.extras = builder.extras;
    }
}
