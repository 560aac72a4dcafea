package novel.reader.core.session.event;

/**
 * Where the reader sends its events (menu clicks, bookmarks, reading time, performance): the
 * host's statistics listener. The other names pass the event on to onStatisticEvent.
 */
public interface EventDispatcher {
    void onStatisticEvent(ReaderEvent event, String... content);

    default void dispatch(ReaderEvent event, String... content) {
        onStatisticEvent(event, content);
    }

    default void dispatchStatus(ReaderEvent event, String... content) {
        onStatisticEvent(event, content);
    }

    default void dispatchEvent(ReaderEvent event, String... content) {
        onStatisticEvent(event, content);
    }

    default void onEvent(ReaderEvent event, String... content) {
        onStatisticEvent(event, content);
    }

    default void logEvent(ReaderEvent event, String... content) {
        onStatisticEvent(event, content);
    }
}
