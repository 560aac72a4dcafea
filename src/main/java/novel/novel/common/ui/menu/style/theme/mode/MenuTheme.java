package novel.novel.common.ui.menu.style.theme.mode;

/** The menus' themes; the menus style themselves by ordinal, so LIGHT stays first. */
public enum MenuTheme {
    LIGHT,
    DARK
}
