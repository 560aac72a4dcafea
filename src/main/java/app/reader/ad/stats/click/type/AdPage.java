package app.reader.ad.stats.click.type;

/**
 * The page a novel ad is placed on.
 */
public enum AdPage {
    NOVELDETAIL
}
