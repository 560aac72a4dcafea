package novel.novel.reader.ad.novel.event;

/** What happened to a reader ad: shown, or dropped without being shown. */
public enum AdEventType {
    SHOW,
    DISCARD
}
