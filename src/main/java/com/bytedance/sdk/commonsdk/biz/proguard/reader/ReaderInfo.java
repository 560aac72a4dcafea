/*
 * Bare container of a tag, a layout, a label and a URL, with no logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public class ReaderInfo {
    public ReaderTag tag;
    public ReaderLayout layout;
    public String label;
    public String url;
}
