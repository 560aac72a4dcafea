package app.toolbar;

/** What a toolbar item's red tip shows: nothing, a dot, or a short text. */
public enum RedTipType {
    NO_TIP,
    DOT_TIP,
    STRING_TIP
}
