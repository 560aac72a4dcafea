package app.novel.core.shelf.view.adapter.grid;

import app.novel.core.shelf.view.adapter.list.ListDataProvider;

/**
 * The shelf's grid mode: the same rows as the list, laid out three a row by the grid layout.
 */
public class GridDataProvider extends ListDataProvider {
}
