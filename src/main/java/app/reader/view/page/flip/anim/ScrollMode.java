package app.reader.view.page.flip.anim;

/** The state of a page turn; animated is true while the page moves by itself (not under the finger). */
public enum ScrollMode {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    public final boolean animated;

    ScrollMode(boolean animated) {
        this.animated = animated;
    }
}
