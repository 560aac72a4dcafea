package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * Until set, every field stays at its Java default, 0 or null.
 */
public abstract class AbstractParseNode extends ParseContext {
    public int end;
    public int index;
    public String label;
    public String name;
    public ParseState parent;
    /** The chapter's price in beans, shown for a paid chapter. */
    public int price;
    public String prefix;
    public int start;
    public String value;
}
