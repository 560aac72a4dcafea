package novel.base.ui.shelf.menu.popup;

/**
 * The entries of the shelf's "more" popup menu. ShelfMoreMenuHandler switches on the ordinal, so
 * the order is: edit, grid mode, list mode, add to desktop, new group, read history.
 */
public enum ShelfMenuAction {
    POP_MENU_EDIT,
    POP_MENU_GRID_MODE,
    POP_MENU_LIST_MODE,
    POP_MENU_ADD_TO_DESKTOP,
    POP_MENU_NEW_GROUP,
    POP_MENU_READ_HISTORY
}
