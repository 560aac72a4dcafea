package app.reader.scroll;

/**
 * What the chapter list does with its loading row when a scroll refresh ends.
 */
public enum ScrollAction {
    add,
    remove
}
