/*
 * Sends a POST named comment for one group id and turns the reply into an ItemGroup whose shape
 * depends on subType. getParams writes gid and subType, plus whichever optional public fields are
 * set, into one JSON string under the data parameter. Those fields must be set before getParams
 * runs, because that is when they are read. parseResponse does not read the response body. It
 * reads the first JSON object in ext.results: subType 4 gives an empty group, subType 1 gives one
 * item holding a comment id, and any other subType gives the rec list with totalnum.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ItemGroup;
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

import reader.chapter.model.GroupItem;

public class NovelCommentRequest extends BaseRequest<ItemGroup> implements ResponseParser<ItemGroup> {
    public final int subType;
    /**
     * count and pageNum are boxed so that null means the key is left out, while 0 is still sent.
     */
    public Integer count;
    public Integer pageNum;
    public final long groupId;
    public String userName;
    public String content;
    public String commentId;
    public String fromAction;
    public String sort;

    public NovelCommentRequest(long groupId, int subType) {
        super("comment", RequestType.POST);
        this.groupId = groupId;
        this.subType = subType;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<NameValuePair<?>>(1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", this.groupId);
            jsonObject.put("subType", this.subType);
            if(!TextUtils.isEmpty(this.userName)) {
                jsonObject.put("uname", this.userName);
            }

            if(this.count != null) {
                jsonObject.put("count", this.count);
            }

            if(this.pageNum != null) {
                jsonObject.put("pagenum", this.pageNum);
            }

            // content is skipped only when null, so an empty string is still sent. uname,
            // commentid and sort are skipped when empty as well.
            if(this.content != null) {
                jsonObject.put("content", this.content);
            }

            if(!TextUtils.isEmpty(this.commentId)) {
                jsonObject.put("commentid", this.commentId);
            }

            if(!TextUtils.isEmpty(this.sort)) {
                jsonObject.put("sort", this.sort);
            }

            // fromaction is sent only for subType 0, even when it is set for other subtypes.
            if(this.subType == 0 && this.fromAction != null) {
                jsonObject.put("fromaction", this.fromAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(DEBUG) {
            TextHelper.appendJsonAndLog(jsonObject, TextHelper.newBuilderOf("post data: "), "NovelCommentTask");
        }

        String data = jsonObject.toString();
        list.add(new NameValuePair("data", data));
        return list;
    }

    @Override
    public ItemGroup parseResponse(ApiResponse response, RequestOptions2 ext) {
        // Null is returned when either response or ext is null, even though only ext is read
        // below.
        if(response != null && ext != null) {
            ItemGroup commentList = null;
            // subType 4 returns an empty group without looking at ext.results.
            if(this.subType == 4) {
                commentList = new ItemGroup();
            } else {
                List<JSONObject> jObjList = ext.results;
                // A null or empty results list leaves commentList null, so null is returned for
                // every subType other than 4.
                if(jObjList != null && jObjList.size() > 0) {
                    JSONObject jsonObject;
                    if(subType == 1) {
                        jsonObject = jObjList.get(0);
                        if(jsonObject == null) {
                            return commentList;
                        }

                        try {
                            // getString throws when commentid is absent. The group is created only
                            // after that call succeeds, so a missing id returns null.
                            String commentid = jsonObject.getString("commentid");
                            commentList = new ItemGroup();
                            GroupItem item = new GroupItem();
                            item.setCommentId(commentid);
                            List<GroupItem> list = new ArrayList<GroupItem>();
                            list.add(item);
                            commentList.setItems(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        jsonObject = jObjList.get(0);
                        if(jsonObject == null) {
                            return commentList;
                        }

                        commentList = new ItemGroup();
                        JSONArray list = jsonObject.optJSONArray("rec");
                        int totalNum = jsonObject.optInt("totalnum", 0);
                        List<GroupItem> targetList = new ArrayList<GroupItem>();
                        if(list != null && list.length() > 0) {
                            int len = list.length();

                            for(int i = 0; i < len; ++i) {
                                JSONObject value = list.optJSONObject(i);
                                GroupItem item = null;
                                // Each rec entry needs all five keys, because getString and getInt
                                // throw when one is missing. A bad entry is skipped and the others
                                // are kept. For example, three entries where the second lacks
                                // up_count yield two items.
                                if(value != null) {
                                    try {
                                        String userName = value.getString("uname");
                                        String content = value.getString("content");
                                        int up = value.getInt("up_count");
                                        String commentid = value.getString("commentid");
                                        // create_time is passed as the last GroupItem constructor
                                        // argument, held here in a variable named sort.
                                        String sort = value.getString("create_time");
                                        item = new GroupItem(userName, content, up, commentid, sort);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if(item != null) {
                                    targetList.add(item);
                                }
                            }
                        }

                        commentList.setItems(targetList);
                        // type holds the server's total count, not this page's size. For example,
                        // totalnum 42 with 10 valid rec entries gives 10 items and type 42, and a
                        // missing totalnum gives 0.
                        commentList.type = totalNum;
                    }
                }
            }

            return commentList;
        } else {
            return null;
        }
    }

    @Override
    public ResponseParser<ItemGroup> getParser() {
        return this;
    }
}
