package app.reader.core.util.logic;

/** A yes/no answer that may be unknown. */
public enum TriState {
    B3_TRUE,
    B3_FALSE,
    B3_UNDEFINED
}
