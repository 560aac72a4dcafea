package reader.core.book.view.enums;

/** Which page of the reader's page cache: the one shown, the ones either side, and the ones after those. */
public enum PageCursor {
    // In page order: the page cache keeps one slot per cursor by ordinal, and a turn rotates the
    // slots by one (PageBitmapCache.scrollPages), so the shown page sits in the middle.
    more_previous,
    previous,
    current,
    next,
    more_next
}
