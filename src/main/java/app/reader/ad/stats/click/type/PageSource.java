package app.reader.ad.stats.click.type;

/**
 * The page a novel ad click comes from.
 */
public enum PageSource {
    NOVELDETAIL,
    FEEDPAGE_TAIL
}
