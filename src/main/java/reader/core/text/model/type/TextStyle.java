package reader.core.text.model.type;

/**
 * The state a span of chapters is in while its text is not held: EMPTY marks chapters whose model
 * was released or overwritten (ShiftPageModelCache's spans).
 */
public enum TextStyle {
    EMPTY
}
