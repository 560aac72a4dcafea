package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.widget.ListView;

/**
 * The list the scrolling reader shows pages in, one item per page. It remembers which way the
 * last gesture moved: 0 undecided, 1 down, 2 up.
 */
public class ShiftPageListView extends ListView {
    private int scrollDirection;

    public ShiftPageListView(Context context) {
        super(context);
    }

    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    public int getScrollDirection() {
        return scrollDirection;
    }

    /**
     * Stops the list where it is (a running fling ends) and forgets the last gesture's direction;
     * asked before reading aloud starts on the trimmed page list.
     */
    public void pv4ItZĂpv4ItZޒĂ() {
        smoothScrollBy(0, 0);
        scrollDirection = 0;
    }
}
