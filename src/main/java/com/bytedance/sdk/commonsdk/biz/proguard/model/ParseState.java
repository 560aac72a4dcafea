/*
 * Parse state that starts at level one and unfinished, and collects its child nodes in an ordered
 * list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import java.util.ArrayList;

public class ParseState extends ParseContext {
    public int count;
    public ArrayList<AbstractParseNode> children = new ArrayList<>();
    public boolean finished;

    public ParseState() {
        this.level = 1;
        this.finished = false;
    }
}
