package app.reader.scroll;

/**
 * The loading row at the end of the chapter list: shown while more chapters load, an error row
 * that retries on click, or removed.
 */
public enum FooterState {
    loading,
    error,
    remove
}
