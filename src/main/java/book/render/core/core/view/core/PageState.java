package book.render.core.core.view.core;

/** The state of one slot of the page bitmap cache. */
public enum PageState {
    empty,
    preparing,
    ready
}
