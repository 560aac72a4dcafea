package com.bytedance.sdk.commonsdk.biz.proguard.request;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import workflow.task.core.scheduler.model.enums.TaskState;
import workflow.task.core.scheduler.model.enums.ThreadMode;

/**
 * A named chain of task steps. append adds a step and returns the chain's node for the next one;
 * the closing call (cancel, which every builder chain ends with) stops further building and runs
 * the steps one after another, each on its thread, each step's factory given the previous step's
 * result (the first step gets the chain's own wrapper, with empty args it fills for the next).
 * A chain runs once.
 */
public class TaskNode {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String name;
    public final boolean hasId;
    public final List<TaskRequest> steps;
    public boolean closed;
    private final boolean[] chainClosed;

    public TaskNode(String name, boolean hasId) {
        this(name, hasId, new ArrayList<TaskRequest>());
    }

    private TaskNode(String name, boolean hasId, List<TaskRequest> steps) {
        this(name, hasId, steps, new boolean[1]);
    }

    private TaskNode(String name, boolean hasId, List<TaskRequest> steps, boolean[] chainClosed) {
        this.name = name;
        this.hasId = hasId;
        this.steps = steps;
        this.chainClosed = chainClosed;
    }

    /** Adds a step to the chain (ignored once the chain was closed); returns the chain's node. */
    public TaskNode append(TaskRequest request) {
        synchronized (steps) {
            if (closed || chainClosed[0] || request == null) {
                return this;
            }
            request.name = name;
            request.id = steps.size();
            steps.add(request);
        }
        return new TaskNode(name, hasId, steps, chainClosed);
    }

    /** Closes the chain and runs its steps in order. */
    public void cancel() {
        List<TaskRequest> toRun;
        synchronized (steps) {
            if (closed || chainClosed[0]) {
                return;
            }
            closed = true;
            chainClosed[0] = true;
            toRun = new ArrayList<>(steps);
        }
        runStep(toRun, 0, new TaskWrapper(new RequestArgs()));
    }

    private static void runStep(final List<TaskRequest> toRun, final int index, final TaskWrapper input) {
        if (index >= toRun.size()) {
            return;
        }
        final TaskRequest request = toRun.get(index);
        Runnable step = new Runnable() {
            @Override
            public void run() {
                request.setState(TaskState.RUNNING);
                TaskWrapper output = request.factory == null ? null : request.factory.wrap(input);
                request.setResult(output);
                request.setState(TaskState.FINISHED);
                runStep(toRun, index + 1, output);
            }
        };
        if (request.threadType == ThreadMode.UI_THREAD) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                step.run();
            } else {
                MAIN.post(step);
            }
        } else {
            ThreadManager.getInstance().execute(step);
        }
    }
}
