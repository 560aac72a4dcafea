package app.reader.ad.stats.click.type;

/**
 * What happened in a novel ad event.
 */
public enum ActionType {
    CLICK,
    LOGIN,
    SHOW
}
