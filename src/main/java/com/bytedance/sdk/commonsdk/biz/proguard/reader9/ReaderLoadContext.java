/*
 * Bundles an AdInfo2, the request TaskInfo and the result listener into one holder whose fields
 * are final and set once by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

public class ReaderLoadContext {
    public final AdInfo2 executor;

    public final ResultCallback listener;

    public final TaskInfo chapterData;


    public ReaderLoadContext(AdInfo2 adInfo2, TaskInfo chapterData, ResultCallback listener) {
        this.executor = adInfo2;
        this.chapterData = chapterData;
        this.listener = listener;

    }


}
