package reader.base.util.log.level;

/** Levels of the reader's log, in the order ReaderLog.log dispatches on: keep the order. */
public enum LogLevel {
    DEBUG,
    ERROR,
    INFO,
    VERBOSE,
    WARN
}
