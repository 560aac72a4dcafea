package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * A shelf group as the shelf screens hold it; noveldb.NovelShelfGroup is its table row.
 */
public class NovelShelfGroup {
    public String gidList;
    public String groupDesc;
    public String groupId;
    public String groupName;
    public String userId;
    public long createTime;
    public long editTime;
}
