package workflow.task.core.scheduler.model.enums;

/** Where a chained task step runs: on the main (UI) thread or on a worker thread. */
public enum ThreadMode {
    UI_THREAD,
    WORK_THREAD
}
