package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import android.net.Uri;
import android.provider.BaseColumns;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderHelper;

public abstract class DownloadsContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(StringBuilderHelper.obtain("content://")
            .append(AppContext.getContext().getPackageName()).append(".downloads/my_downloads").toString());

    // The values built here are not kept.
    static {
        Uri.parse(StringBuilderHelper.obtain("content://")
                .append(AppContext.getContext().getPackageName()).append(".downloads/all_downloads").toString());
        AppContext.getContext().getPackageName();
        AppContext.getContext().getPackageName();
    }

}
