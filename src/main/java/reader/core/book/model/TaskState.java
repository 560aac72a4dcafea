package reader.core.book.model;

/** Whether the bookmark store's background task is running or done. */
public enum TaskState {
    PROCESSING,
    PROCESSED
}
