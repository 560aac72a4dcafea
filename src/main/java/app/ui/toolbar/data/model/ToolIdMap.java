package app.ui.toolbar.data.model;

import java.util.HashMap;

/**
 * The tool keys a page names (in "toolbaricons" and "toolids") mapped to the toolbar item ids:
 * 1 comment, 2 star, 3 share, 4 comment input, 5 and 6 the other tools, 8 the close button. A key
 * without an entry maps to null.
 */
public class ToolIdMap extends HashMap<String, Integer> {

    public ToolIdMap() {
        put("1", 7);
        put("2", 8);
        put("3", 9);
        put("4", 10);
        put("5", 13);
        put("6", 15);
        put("8", 18);
    }
}
