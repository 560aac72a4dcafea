package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;

import java.util.Map;

/**
 * Splits a chapter's text, from the cursor on, into the segments listening reads one by one,
 * keyed by their number (see textparser.QuotedTextParser and SimpleQuotedTextParser).
 */
public abstract class ContentParserBase {

    public abstract Map<Integer, Segment> parse(Chapter chapter);
}
