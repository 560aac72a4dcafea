package com.bytedance.sdk.commonsdk.biz.proguard.share;

/**
 * One share request of the reader: value is the share content as JSON (title, type, content,
 * linkUrl, iconUrl), propertyName the panel it is shared from ("none" when not given).
 */
public class ShareEntity {
    public String value;
    public String propertyName;
}
