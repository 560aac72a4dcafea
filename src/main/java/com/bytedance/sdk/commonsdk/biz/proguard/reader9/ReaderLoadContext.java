package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ChapterResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

public class ReaderLoadContext {
    public final AdInfo2 executor;

    public final ChapterResultCallback listener;

    public final TaskInfo chapterData;


    public ReaderLoadContext(AdInfo2 adInfo2, TaskInfo chapterData, ChapterResultCallback listener) {
        this.executor = adInfo2;
        this.chapterData = chapterData;
        this.listener = listener;

    }


}
