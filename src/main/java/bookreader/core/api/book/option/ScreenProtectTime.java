package bookreader.core.api.book.option;

/** How long the screen stays on while reading without a touch. */
public enum ScreenProtectTime {
    System,
    Minute2,
    Minute5,
    Minute10,
    Always
}
