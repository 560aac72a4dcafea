package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action's block of a novel API answer (data.novel.ACTION): its "dataset" list, or its one
 * "data" object as a list of one. items, results and resultList are the same list.
 */
public class RequestOptions2 {
    public final JSONObject block;
    public final int errno;
    public final List<JSONObject> items = new ArrayList<>();
    public final List<JSONObject> results = items;
    public final List<JSONObject> resultList = items;

    public RequestOptions2(JSONObject block) {
        this.block = block;
        this.errno = block == null ? -1 : block.optInt("errno");
        if (block == null) {
            return;
        }
        JSONArray dataset = block.optJSONArray("dataset");
        if (dataset != null) {
            for (int i = 0; i < dataset.length(); i++) {
                JSONObject item = dataset.optJSONObject(i);
                if (item != null) {
                    items.add(item);
                }
            }
        } else if (block.optJSONObject("data") != null) {
            items.add(block.optJSONObject("data"));
        }
    }
}
