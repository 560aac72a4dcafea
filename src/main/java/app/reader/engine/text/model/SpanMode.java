package app.reader.engine.text.model;

/** How a selection range is being changed; None while it is not. */
public enum SpanMode {
    None
}
