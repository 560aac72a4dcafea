/*
 * Carries one bookshelf group between three forms: the model NovelShelfGroup of the same simple
 * name, a Cursor row, and ContentValues for the novelshelfgroup table. fromData and toData copy
 * the same seven fields in each direction. readFromCursor fills fields from a queried row, and
 * toContentValues builds a column map keyed by the same column names, leaving out fields that
 * carry no value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelShelfGroup implements TaskMarker {
    public String gidList;
    public String groupDesc;
    public String groupId;
    public String groupName;
    public String userId;
    public long createTime;
    public long editTime;

    public NovelShelfGroup() {
    }

    /**
     * A null source gives null rather than an empty group.
     */
    public static NovelShelfGroup fromData(com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup source) {
        if (source == null) {
            return null;
        } else {
            NovelShelfGroup group = new NovelShelfGroup();
            group.groupId = source.groupId;
            group.userId = source.userId;
            group.gidList = source.gidList;
            group.groupName = source.groupName;
            group.groupDesc = source.groupDesc;
            group.createTime = source.createTime;
            group.editTime = source.editTime;
            return group;
        }
    }

    public com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup toData() {
        com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup data = new com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup();
        data.groupId = this.groupId;
        data.userId = this.userId;
        data.gidList = this.gidList;
        data.groupName = this.groupName;
        data.groupDesc = this.groupDesc;
        data.createTime = this.createTime;
        data.editTime = this.editTime;
        return data;
    }

    /**
     * Reads the cursor's current row, so the caller must have moved it onto a row; a null cursor
     * leaves every field as it was.
     */
    public void readFromCursor(Cursor cursor) {
        if (cursor != null) {
            // Columns are found by name, not position, so any projection order works. A column
            // missing from the query gives index -1 and leaves its field unchanged.
            List columns = new ArrayList(Arrays.asList(cursor.getColumnNames()));
            int index = columns.indexOf("group_id");
            if (index >= 0) {
                groupId = cursor.getString(index);
            }

            index = columns.indexOf("uid");
            if (index >= 0) {
                userId = cursor.getString(index);
            }

            index = columns.indexOf("gid_list");
            if (index >= 0) {
                gidList = cursor.getString(index);
            }

            index = columns.indexOf("group_name");
            if (index >= 0) {
                groupName = cursor.getString(index);
            }

            index = columns.indexOf("group_desc");
            if (index >= 0) {
                groupDesc = cursor.getString(index);
            }

            index = columns.indexOf("create_time");
            if (index >= 0) {
                createTime = cursor.getLong(index);
            }

            index = columns.indexOf("edit_time");
            if (index >= 0) {
                editTime = cursor.getLong(index);
            }

        }
    }

    public String getTableName() {
        return "novelshelfgroup";
    }

    /**
     * Id, uid and name are skipped when null or empty, but gidList and groupDesc only when null,
     * so an empty string is put for them. For example, gidList "" and groupName "" yield gid_list
     * = "" and no group_name key.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(this.groupId)) {
            values.put("group_id", this.groupId);
        }

        if (!TextUtils.isEmpty(this.userId)) {
            values.put("uid", this.userId);
        }

        if (this.gidList != null) {
            values.put("gid_list", this.gidList);
        }

        if (!TextUtils.isEmpty(this.groupName)) {
            values.put("group_name", this.groupName);
        }

        if (this.groupDesc != null) {
            values.put("group_desc", this.groupDesc);
        }

        // A negative time is left out; a fresh instance holds 0, which is put.
        if (this.createTime >= 0L) {
            values.put("create_time", this.createTime);
        }

        if (this.editTime >= 0L) {
            values.put("edit_time", this.editTime);
        }

        return values;
    }
}
