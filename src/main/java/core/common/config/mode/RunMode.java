package core.common.config.mode;

/**
 * The mode the app runs in; InterstitialManager starts from DEFAULT.
 */
public enum RunMode {
    DEFAULT
}
