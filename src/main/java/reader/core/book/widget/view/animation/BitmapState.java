package reader.core.book.widget.view.animation;

/**
 * A page's bitmap in the scrolling reader's cache: ready once drawn. Pages without an entry have
 * no bitmap yet.
 */
public enum BitmapState {
    ready
}
