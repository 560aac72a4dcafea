package app.config;

/**
 * Read mode of a book or chapter in the reader's saved catalog messages. The order matters:
 * AppInfo2.toMode and toChapterType map these by ordinal to the reader's own read types.
 */
public enum Mode {
    ORGANIZED_REMOTE,
    PLAIN_LOCAL,
    ORGANIZED_LOCAL,
    ORGANIZED_MIXTURE,
    LOCAL_TXT
}
