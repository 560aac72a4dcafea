package com.hz.sdk.core.json;

import org.json.JSONArray;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A set (in insertion order) that turns into a JSON array of its elements.
 */
public class JSet<T> extends LinkedHashSet<T> {
    public JSet() {
    }

    public JSet(Collection<? extends T> items) {
        super(items);
    }

    public JSONArray toJson(Class<T> type) {
        return JsonReflector.toJsonArray(this, type);
    }
}
