package app.reader.core.task;

/**
 * The presenter's slot for its running reading task (ReaderPresenter.mReadingTask, volatile as
 * another thread may set it); nothing sets or reads it.
 */
public class ReadingTask {
}
