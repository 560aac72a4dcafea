/*
 * Plain data holder for a path, a title and a long timestamp, with no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

public class ShelfMenuEntry {
    public String path;
    public String title;
    public long timestamp;
}
