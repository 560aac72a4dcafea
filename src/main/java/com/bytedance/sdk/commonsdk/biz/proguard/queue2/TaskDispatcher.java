/*
 * Runs QueuedTasks one after another on a Handler. dispatch posts each task to the handler.
 * enqueue adds it and starts the chain only when it is the sole entry. dispatchHead runs the head,
 * then scheduleNext posts a delayed poll that runs the next head. A task stays at the head while
 * it runs and during its delay, so peek and size see the in-flight task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentUtils;
import com.hz.wzsdk.common.fragmentation.ISupportFragment;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Queue;

/**
 * 简单的队列分发器
 */
public class TaskDispatcher {

    private Queue<QueuedTask> queue = new ConcurrentLinkedQueue<>();
    private Handler handler;

    public TaskDispatcher(Handler mHandler) {
        this.handler = mHandler;
    }

    /**
     * 分发任务
     */
    public void dispatch(final QueuedTask task) {
        // A POP task is silently discarded while an ENTER task is at the head, running or waiting
        // out its delay.
        if (isPopBlocked(task)) return;
        // IMMEDIATE tasks skip the queue only when nothing is queued and the caller is on the main
        // thread; otherwise they wait their turn like any other.
        if (task.type == QueuedTask.TYPE_IMMEDIATE && queue.isEmpty()
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    enqueue(task);
                }
            });
        }
    }

    /**
     * 当前任务是否被阻塞
     */
    private boolean isPopBlocked(QueuedTask task) {
        if (task.type == QueuedTask.TYPE_POP) {
            QueuedTask first = queue.peek();
            return first != null && first.type == QueuedTask.TYPE_ENTER;
        }
        return false;
    }

    private void enqueue(QueuedTask task) {
        queue.add(task);
        // Size 1 means no chain is active; otherwise the pending delayed poll will reach this
        // task.
        if (queue.size() == 1) {
            dispatchHead();
        }
    }

    private void dispatchHead() {
        if (queue.isEmpty()) return;
        QueuedTask task = queue.peek();
        task.run();
        scheduleNext(task);
    }

    private void scheduleNext(QueuedTask task) {
        if (task.type == QueuedTask.TYPE_ENTER) {
            ISupportFragment supportF = FragmentUtils.getFragment(task.fragmentManager);
            // An ENTER task's delay becomes the fragment's animation delay, or 300 ms when
            // FragmentUtils finds no fragment, replacing any value set beforehand.
            task.delay = supportF == null ? QueuedTask.DEFAULT_DELAY
                    : supportF.getSupportDelegate().getAnimationDelay();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the finished task only after its delay, which is what holds later tasks
                // back.
                queue.poll();
                dispatchHead();
            }
        }, task.delay);
    }
}
