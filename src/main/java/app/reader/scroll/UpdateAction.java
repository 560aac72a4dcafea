package app.reader.scroll;

/**
 * What the chapter list does with its placeholder row after chapters arrived at the top.
 */
public enum UpdateAction {
    add,
    remove
}
