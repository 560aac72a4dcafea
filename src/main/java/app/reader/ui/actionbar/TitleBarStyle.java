package app.reader.ui.actionbar;

/**
 * How a novel screen places its title bar.
 */
public class TitleBarStyle {
    /** TOP: the bar sits above the content; HOVER: the bar floats over the content. */
    public enum Position {
        TOP, HOVER
    }
}
