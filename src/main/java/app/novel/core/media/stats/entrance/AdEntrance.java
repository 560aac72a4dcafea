package app.novel.core.media.stats.entrance;

/**
 * Where a novel ad video screen was entered from, as its show event names it
 * (adevent.AdEventDispatcher.reportEntrance).
 */
public enum AdEntrance {
    /** The reward (encourage) video screen itself. */
    ENTRANCE
}
