package com.bytedance.sdk.commonsdk.biz.proguard.bullet;

/**
 * One bullet-screen line: its text and speed, where it came from (type 3 the chapter's initial
 * lines, 4 operation lines, else a user's) and, for a user's line, its show type, ids, time and
 * author. The setters return the item so they chain.
 */
public class BulletItem {
    public int type;
    public String text;
    public int speed;
    public String showType;
    public String tid;
    public String rid;
    public String time;
    public String uid;

    public BulletItem setShowType(String showType) {
        this.showType = showType;
        return this;
    }

    public BulletItem setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public BulletItem setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public BulletItem setTime(String time) {
        this.time = time;
        return this;
    }

    public BulletItem setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
