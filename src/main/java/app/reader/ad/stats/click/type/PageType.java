package app.reader.ad.stats.click.type;

import java.util.Locale;

/**
 * The page a novel ad event comes from.
 */
public enum PageType {
    NOVELDETAIL,
    NATIVE,
    FEEDPAGE_TAIL,
    /** The reward video page. */
    NAVIDEO;

    /** The name in lower case, as the events and parcels carry it. */
    public final String type;

    PageType() {
        this.type = name().toLowerCase(Locale.ROOT);
    }
}
