package com.hz.sdk.core.json;

import org.json.JSONObject;

/**
 * A bean whose @JField fields map to a JSON object.
 */
public abstract class JsonBean {

    public JSONObject toJson() {
        return JsonReflector.toJsonObject(this);
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        return json == null ? super.toString() : json.toString();
    }
}
