/*
 * Declares operations to pause, resume, cancel and remove download tasks, each taking any number
 * of task ids as varargs; the constructor takes a content resolver and a read permission string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import android.content.ContentResolver;
import android.content.Context;

public class DownloadTaskStore {

    public DownloadTaskStore(ContentResolver contentResolver, String readPermission) {
    }

    public void pauseTasks(long... ids) {
    }

    public void resumeTasks(long... ids) {
    }

    public void cancelTasks(Context context, long... ids) {
    }

    public int removeTasks(long... ids) {
        return 0;
    }
}
