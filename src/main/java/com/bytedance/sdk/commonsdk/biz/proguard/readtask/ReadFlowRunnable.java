package com.bytedance.sdk.commonsdk.biz.proguard.readtask;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ReadFlowEvent;

/**
 * Posted on the main thread by ReadFlowManager.postReadFlowRunnable: tells the novel event bus
 * that the reading flow was uploaded (ReadFlowEvent, which the shelf's "upload_readflow_event" sink
 * answers by reading the shelf again). Nothing else posts that event, so this is read as its sender.
 */
public class ReadFlowRunnable implements Runnable {
    @Override
    public void run() {
        NovelUtils.postEvent(new ReadFlowEvent());
    }
}
