package novel.base.core.ui;

/**
 * Where a bar or tab row sits on a novel screen.
 */
public enum Position {
    TOP,
    BOTTOM
}
