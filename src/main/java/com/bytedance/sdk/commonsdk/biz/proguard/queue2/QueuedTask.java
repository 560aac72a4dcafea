/*
 * Defines the unit of work run by TaskDispatcher. The type code steers dispatch: IMMEDIATE may run
 * inline, POP is dropped behind an ENTER, and ENTER gets its delay from the fragment's animation.
 * The delay sets the gap before the next task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.queue2;

import androidx.fragment.app.FragmentManager;

/**
 * 排队任务
 */
public abstract class QueuedTask {
    public static final int TYPE_NONE  = 0;
    public static final int TYPE_ENTER = 1;
    public static final int TYPE_REPLACE = 2;
    public static final int TYPE_POP = 3;
    public static final int TYPE_IMMEDIATE = 4;

    /**
     * Milliseconds given to an ENTER task when no fragment is found in its manager.
     */
    public static final long DEFAULT_DELAY = 300;

    public int type = TYPE_NONE;
    /**
     * Milliseconds the dispatcher waits after run() before removing this task and starting the
     * next. It stays zero unless set, and ENTER tasks get it overwritten.
     */
    public long delay = 0;
    /**
     * Read only for ENTER tasks, to look up the fragment whose animation delay applies.
     */
    public FragmentManager fragmentManager;

    public QueuedTask(int type) {
        this.type = type;
    }

    public QueuedTask(int type, FragmentManager fragmentManager) {
        this(type);
        this.fragmentManager = fragmentManager;
    }

    public QueuedTask() {
    }

    public abstract void run();

}
