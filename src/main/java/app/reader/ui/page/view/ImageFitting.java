package app.reader.ui.page.view;

/** Which images of a page are scaled to the screen: none, those covering the page, or all. */
public enum ImageFitting {
    none,
    covers,
    all
}
