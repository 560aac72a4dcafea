package ch.qos.logback.core.util;

/**
 * Option checks of the property definers (ExistingFileChecker, ResourceExistenceChecker).
 */
public final class a0BA9su101a0BA9su9a4u101 {
    private a0BA9su101a0BA9su9a4u101() {
    }

    /**
     * True when the option is null or empty.
     */
    public static boolean sdE0CđsdE0Cමđ(String value) {
        return value == null || value.length() == 0;
    }
}
