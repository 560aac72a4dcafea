/*
 * Builds content URIs for a downloads provider whose authority is the app's package name followed
 * by ".downloads". Class loading needs AppHelper's app context to be ready. Subclasses inherit the
 * _ID and _COUNT column names from BaseColumns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import android.net.Uri;
import android.provider.BaseColumns;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public abstract class DownloadsContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse(TextHelper.newBuilderOf("content://")
            .append(AppHelper.getAppContext().getPackageName()).append(".downloads/my_downloads").toString());

    // The values built here are not kept.
    static {
        Uri.parse(TextHelper.newBuilderOf("content://")
                .append(AppHelper.getAppContext().getPackageName()).append(".downloads/all_downloads").toString());
        AppHelper.getAppContext().getPackageName();
        AppHelper.getAppContext().getPackageName();
    }

}
