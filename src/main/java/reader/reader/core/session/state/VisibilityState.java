package reader.reader.core.session.state;

/** Whether a reader panel is shown. */
public enum VisibilityState {
    Show,
    Hide
}
