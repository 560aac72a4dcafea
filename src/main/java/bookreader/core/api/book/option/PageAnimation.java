package bookreader.core.api.book.option;

/** How the reader turns pages. */
public enum PageAnimation {
    none,
    curl,
    slide,
    scroll
}
