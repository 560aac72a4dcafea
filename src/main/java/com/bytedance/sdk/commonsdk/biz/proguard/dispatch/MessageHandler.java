/*
 * Runs an AsyncTaskRunner's queue work on the thread of the given looper, so steps for one runner
 * happen one at a time in message order. Each message code picks one step: queue a PendingTask,
 * process or drain the runner, start or stop it, shut down the shared executor, or flush a report
 * sink.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.commonsdk.biz.proguard.pool.ReportSink;
import com.bytedance.sdk.commonsdk.biz.proguard.scheduler.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.config.TaskConfig;

public class MessageHandler extends Handler {
    public final AsyncTaskRunner session;

    public MessageHandler(AsyncTaskRunner asyncTaskRunner, Looper looper) {
        super(looper);
        this.session = asyncTaskRunner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof PendingTask) {
                    PendingTask pendingTask = (PendingTask) msg.obj;
                    // The task's delay both picks the queue level and is passed on as the delay,
                    // so one value decides where and when it runs.
                    session.queue.getLevel(pendingTask.delay).enqueue(pendingTask.runnable,pendingTask.tag,pendingTask.delay);
                }
                // This runs even when obj is not a PendingTask, so code 1 with any other obj acts
                // like code 2.
                AsyncTaskRunner.process(session);
                break;
            case 2:
                AsyncTaskRunner.process(session);
                break;
            case 5:
                AsyncTaskRunner.drain(session);
                break;
            case 7:
                session.start();
                break;
            case 8:
                session.stop();
                break;
            case 9:
                TaskExecutor.getInstance().shutdown();
                session.setMode(TaskConfig.DEFAULT_MODE);
                break;
            case 3:
                // Processes only when the queue reports a positive duration; at zero or below,
                // this code does nothing.
                if (session.taskQueue.calculateDuration() > 0) {
                    AsyncTaskRunner.process(session);
                }
                break;
            case 4:
                if (msg.obj instanceof PendingTask) {
                    PendingTask pendingTask = (PendingTask) msg.obj;
                    session.taskManager.dispatcher.enqueue(pendingTask.runnable,pendingTask.tag,pendingTask.delay);
                    // Unlike code 1, nothing is drained when obj is not a PendingTask.
                    AsyncTaskRunner.drain(session);
                }
                break;
            case 6:
                ((ReportSink)session.taskManager.pendingTask).flush();
                break;


        }
    }
}
