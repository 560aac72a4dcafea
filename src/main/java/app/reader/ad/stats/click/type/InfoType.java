package app.reader.ad.stats.click.type;

/**
 * The part of a novel ad that an ad event (show, click) concerns.
 */
public enum InfoType {
    BUTTON,
    HOT_AREA,
    VIDEO,
    TITLE,
    USERNAME,
    IMAGE,
    ICON,
    TAIL_USERNAME,
    TAIL_ICON,
    TAIL_HOTAREA,
    SUB_TITLE,
    TAIL_REPLAY_BUTTON,
    TAIL_BUTTON,
    SLIDE,
    APP_PRIVACY,
    APP_PERMISSION
}
