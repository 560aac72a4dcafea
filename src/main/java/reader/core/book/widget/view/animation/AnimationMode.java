package reader.core.book.widget.view.animation;

/** The state of a page-turn animation; enabled is true while it runs by itself (not under the finger). */
public enum AnimationMode {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    public final boolean enabled;

    AnimationMode(boolean enabled) {
        this.enabled = enabled;
    }
}
