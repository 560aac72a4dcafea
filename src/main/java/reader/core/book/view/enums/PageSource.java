package reader.core.book.view.enums;

/** The way a page turn moves: sideways (right to left, left to right) or up and down. */
public enum PageSource {
    rightToLeft(true),
    leftToRight(true),
    up(false),
    down(false);

    public final boolean horizontal;

    PageSource(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
