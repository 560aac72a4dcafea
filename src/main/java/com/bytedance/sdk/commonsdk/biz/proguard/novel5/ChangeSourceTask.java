/*
 * Asks the server, under the request name "changesrc", for the other sources of a chapter given by
 * gid, title and ctsrc, and parses the reply itself. buildRequestParams sends those three values
 * as a JSON string in one "data" parameter. parseResponse reads the first parsed item from the
 * request options, keeps its complexlink in a field, and turns each valid entry of its sourceslist
 * array into a ChapterSourceInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterSourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSourceTask extends BaseRequest<List<ChapterSourceInfo>> implements ResponseParser {

    public final long gid;
    public final String title;
    public final String ctSource;
    /**
     * The constructor does not set this field; parseResponse fills it from the first item. It
     * becomes an empty string when the key is missing, so it only has meaning after a response has
     * been parsed.
     */
    public String complexLink;

    public ChangeSourceTask(long gid, String title, String ctSource) {
        super("changesrc", RequestType.CHANGE_SOURCE);
        this.gid = gid;
        this.title = title;
        this.ctSource = ctSource;
    }


    @Override
    public List<NameValuePair<?>> buildRequestParams() {
        List<NameValuePair<?>> pairs = new ArrayList<NameValuePair<?>>(1);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("gid", gid);
            jsonParams.put("title", title);
            jsonParams.put("ctsrc", ctSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            TextHelper.logJsonObject(jsonParams,
                    TextHelper.newBuilderOf("post data: "), "NovelSourceListTask");
        }
        String data = jsonParams.toString();

        pairs.add(new NameValuePair("data", data));
        return pairs;
    }


    @Override
    public ResponseParser<List<ChapterSourceInfo>> asResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        List<ChapterSourceInfo> list = null;
        // The response and the options must both be present; otherwise the result is null, not an
        // empty list.
        if (response != null && options != null) {
            List<JSONObject> items = options.items;
            // Only the first item is read, and any further items are ignored.
            JSONObject itemObj = items.get(0);
            this.complexLink = itemObj.optString("complexlink");

            JSONArray sources = itemObj.optJSONArray("sourceslist");
            List<JSONObject> objList = null;

            // Entries that are not objects are dropped here, so a sourceslist such as [{...}, 5]
            // keeps only its first element.
            if (sources != null) {
                objList = new ArrayList<>();
                int len = sources.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = sources.optJSONObject(i);
                    if (obj != null) {
                        objList.add(obj);
                    }
                }
            }
            // With no sourceslist array the method returns null. With an array that has no usable
            // entry it returns an empty list.
            if (objList != null) {
                list = new ArrayList<>();

                for (JSONObject obj : objList) {
                    ChapterSourceInfo sourceInfo = null;
                    if (obj != null) {
                        try {
                            // gid, title and ctsrc are required. If one is missing or has the
                            // wrong type, getLong or getString throws and only that entry is
                            // skipped. The constructor takes ctsrc before title.
                            long gid = obj.getLong("gid");
                            String title = obj.getString("title");
                            String ctSource = obj.getString("ctsrc");
                            sourceInfo = new ChapterSourceInfo(gid, ctSource, title);
                            // bookname is optional and stays null when it is absent.
                            sourceInfo.setSource2(obj.optString("bookname", null));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (sourceInfo != null) {
                        if (DEBUG) {
                            Log.d("NovelSourceListTask", sourceInfo.toString());
                        }
                        list.add(sourceInfo);
                    }

                }
            }
        }
        return list;
    }
}
