/*
 * Runs a task item's runnable on an AsyncTask worker thread at background priority. It first
 * renames the thread so the work can be identified.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task9;

import android.os.AsyncTask;
import android.os.Process;
import android.text.TextUtils;

public class RunnableTask extends AsyncTask<TaskItem, Object, Object> {
    @Override
    public Object doInBackground(TaskItem... params) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // Only the first item is used, and a null item or null runnable makes the task do
            // nothing.
            if (((TaskItem[]) params)[0] != null && ((TaskItem[]) params)[0].runnable != null) {

                String threadName = "noname";
                // TextUtils.isEmpty covers both null and empty, so either falls back to the
                // default name.
                if(!TextUtils.isEmpty(((TaskItem[]) params)[0].threadName)) {
                    threadName = ((TaskItem[]) params)[0].threadName;
                }
                Thread.currentThread().setName(threadName);
                ((TaskItem[]) params)[0].runnable.run();
            }
        } catch (Exception e) {
            // Exceptions from the runnable are printed and swallowed, so the task still completes
            // with a null result. Errors are not caught.
            e.printStackTrace();
        }

        return null;
    }
}
