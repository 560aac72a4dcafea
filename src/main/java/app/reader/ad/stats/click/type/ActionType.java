package app.reader.ad.stats.click.type;

import java.util.Locale;

/**
 * What happened in a novel ad event.
 */
public enum ActionType {
    CLICK,
    LOGIN,
    SHOW,
    /** The ad was dropped, or could not be shown. */
    DISCARD,
    FAIL,
    /** The ad's video was paused, or played to its end. */
    VIDEO_PAUSE,
    VIDEO_COMPLETED;

    /** The name in lower case, as the events and parcels carry it. */
    public final String type;

    ActionType() {
        this.type = name().toLowerCase(Locale.ROOT);
    }
}
