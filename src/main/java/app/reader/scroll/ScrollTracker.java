package app.reader.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps what the reader's scroll listeners share: the last scroll state, the distances scrolled
 * up and down since the list came to rest, and whether the current scroll was started by code.
 */
public abstract class ScrollTracker extends RecyclerView.OnScrollListener {
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public int scrollUpDistance;
    public int scrollDownDistance;
    /** Set before a scroll the reader starts itself (a jump to a chapter). */
    public boolean programmaticScroll;
}
