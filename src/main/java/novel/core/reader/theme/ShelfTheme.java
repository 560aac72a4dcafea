package novel.core.reader.theme;

/**
 * Themes of the shelf's add-to-shelf artwork.
 */
public enum ShelfTheme {
    WANGMENG
}
