package app.reader.ad.stats.click.type;

/**
 * The scene a novel ad plays in.
 */
public enum AdScene {
    NAVIDEO
}
