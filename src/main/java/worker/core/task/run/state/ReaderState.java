package worker.core.task.run.state;

/** Where a queued task is: waiting in the queue, running, or done. */
public enum ReaderState {
    WAITING,
    RUNNING,
    COMPLETE
}
