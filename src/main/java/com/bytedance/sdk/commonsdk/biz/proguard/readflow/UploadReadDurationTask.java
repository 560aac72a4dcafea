/*
 * Acts as the task-chain step that takes the read sum from the wrapper's first result. When the
 * sum passes the checks, it asks ReadFlowManager to start an upload; the wrapper is returned
 * unchanged either way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class UploadReadDurationTask extends TaskFactory {

    public final boolean uploadNew;
    public final int threshold;

    public UploadReadDurationTask(ReadFlowDBHelper dbHelper, boolean uploadNew, int threshold) {
        this.uploadNew = uploadNew;
        this.threshold = threshold;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper currentWrapper) {

        Object[] results = currentWrapper.getResults();
        long readSum = 0;
        try {
            // A missing or non-Long result is logged and leaves readSum at 0, which never uploads.
            readSum = (Long) results[0];
        } catch (Exception e) {
            NovelLog.logErrorWithTag("ReadFlowDBHelper", TextHelper.newBuilder("get task params error").append(e.getMessage()).toString());
        }
        NovelLog.logDebug("ReadFlowDBHelper", "after check dbtotal readSum：" + readSum);
        // With uploadNew, the sum must reach the threshold and also be positive. For example, a
        // threshold of 60 skips 59 but uploads 60, and a threshold of 0 or less still skips a sum
        // of 0.
        if (uploadNew) {
            if (readSum < threshold) {
                return currentWrapper;
            } else {
                NovelLog.logDebug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
                if (readSum <= 0) {
                    return currentWrapper;
                }

            }
        } else {
            NovelLog.logDebug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum <= 0) {
                return currentWrapper;
            }


        }
        ReadFlowManager.getInstance().startUpload(readSum);
        return currentWrapper;

    }

}
