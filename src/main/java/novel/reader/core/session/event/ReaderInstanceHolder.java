package novel.reader.core.session.event;

/** The reader's process-wide parts the host sets up: the statistics listener events go to. */
public final class ReaderInstanceHolder {
    public static final ReaderInstanceHolder sInstance = new ReaderInstanceHolder();

    /** Set by NovelUtility.initReaderCallbacks; null until then. */
    public EventDispatcher statisticListener;

    private ReaderInstanceHolder() {
    }
}
