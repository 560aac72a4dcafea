package app.novel.core.shelf.view.adapter.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The shelf list's layout: a grid of spanCount columns (1 for the list mode).
 */
public class ShelfGridLayoutManager extends GridLayoutManager {

    public ShelfGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
