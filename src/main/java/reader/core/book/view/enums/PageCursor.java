package reader.core.book.view.enums;

/** Which page of the reader's page cache: the one shown, the ones either side, and the ones after those. */
public enum PageCursor {
    current,
    previous,
    next,
    more_previous,
    more_next
}
