/*
 * Plain data holder for a book's reading and playback position and voice options, with a shared
 * counter and segments keyed by index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import java.util.Map;

public class ReadingState {
    public String bookId;
    public int chapterIndex;
    public int pageIndex;
    public boolean autoPlay;
    public String chapterTitle;
    public String voice;
    public int speechRate;
    public String language;

    public Holder counter;

    public Map<Integer, Segment> segmentsByIndex;
}
