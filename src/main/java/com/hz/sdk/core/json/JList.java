package com.hz.sdk.core.json;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that turns into a JSON array, its elements converted as values of the given type.
 */
public class JList<T> extends ArrayList<T> {
    public JList() {
    }

    public JList(Collection<? extends T> items) {
        super(items);
    }

    public JSONArray toJson(Class<T> type) {
        return JsonReflector.toJsonArray(this, type);
    }
}
