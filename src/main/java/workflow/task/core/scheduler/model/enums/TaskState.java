package workflow.task.core.scheduler.model.enums;

/** The state of a chained task step. */
public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED,
    CANCELED
}
