/*
 * Parses a named list of books from JSON into BookItem entries and drops any item that fails its
 * own parse.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookList extends BaseResponse {
    public String name;
    public List<BookItem> books = new ArrayList<>();

    public boolean parse(JSONObject json) {
        if (json == null) {
            success = false;
            return success;
        }
        // parse appends to books, so calling it twice on one instance adds up the entries of both
        // calls.
        if (books == null) books = new ArrayList<>();
        try {
            this.name = json.getString("name");
            // A missing name or list key throws, and the whole list fails.
            JSONArray jsonList = json.getJSONArray("list");
            for (int index = 0; index < jsonList.length(); index++) {
                // An element that is not an object throws here and fails the parse, even though
                // earlier items stay in books.
                JSONObject item = jsonList.getJSONObject(index);
                BookItem bookItem = new BookItem();
                boolean result = bookItem.parse(item);
                if (result) books.add(bookItem);
            }

            // Success needs no items: an empty list still succeeds.
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
