/*
 * Plain record of a tag's name, priority and value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public class ReaderTag {
    public String name;
    public int priority;
    public String value;
}
