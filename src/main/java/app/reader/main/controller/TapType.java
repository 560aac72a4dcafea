package app.reader.main.controller;

/** How a tap on the page was recognised: a single tap, a single tap known not to start a double tap, or a double tap. */
public enum TapType {
    singleTap,
    singleNotDoubleTap,
    doubleTap
}
