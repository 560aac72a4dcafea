package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

/**
 * Kinds of novel API requests. A request carries its kind as a tag; every kind is posted the
 * same way (BaseRequest), so the values only need to be distinct.
 */
public final class RequestType {
    public static final int DEFAULT = 0;
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int JSON = 3;
    public static final int FORM = 4;
    public static final int BUY = 5;
    public static final int SHELF_SYNC = 6;
    public static final int SYNC = 7;
    public static final int SYNC_SHELF = 8;
    public static final int OFFLINE = 9;
    public static final int CHAPTER = 10;
    public static final int PIRATED_CHAPTER = 11;
    public static final int PIRATED_CONTENT = 12;
    public static final int PIRATED_CONTENT_EXTRA = 13;
    public static final int PIRATED_BANNER = 14;
    public static final int AD = 15;
    public static final int AD_BANNER = 16;
    public static final int REWARD = 17;
    public static final int REWARD_AD = 18;
    public static final int REWARD_TASK = 19;
    public static final int WELFARE = 20;
    public static final int RECOMMEND = 21;
    public static final int EVA = 22;
    public static final int CHANGE_SOURCE = 23;
    public static final int HIJACK_GID = 24;
    public static final int HIJACK_SWITCH = 25;
    public static final int ADD_GUEST_COUPON = 26;

    private RequestType() {
    }
}
