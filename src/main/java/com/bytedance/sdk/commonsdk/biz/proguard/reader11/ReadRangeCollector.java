/*
 * Groups chapter items into blocks of chapter ids whose content offsets follow on without gaps.
 * append extends the last block or calls startBlock, so items must arrive in offset order for
 * neighbors to merge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ReadRangeCollector {
    public LinkedHashMap<String, IntPair> chapterMap = new LinkedHashMap<>();
    public LinkedHashMap<String, IntPair> bookMap = new LinkedHashMap<>();
    public ArrayList<String> pendingKeys = new ArrayList<>();
    /**
     * Blocks in the order opened; each holds its chapter ids, start and end offsets, and merges
     * update only the end.
     */
    public LinkedList<CidRange> blocks = new LinkedList<>();

    // Extends the last block when the item starts right after it, otherwise opens a new block.
    public final void append(ChapterItem2 chapterItem) {
        if (!this.blocks.isEmpty()) {
            CidRange last = this.blocks.getLast();
            // Merges only when the item starts exactly one past the last end, e.g. end 99 with
            // start 100 merges, while start 101 or 99 opens a new block.
            if (last.end + 1 == chapterItem.getContentOffsetStart()) {
                String cid = chapterItem.getCid();
                chapterItem.getContentOffsetStart();
                int end = chapterItem.getContentOffsetEnd();
                last.cidList.add(cid);
                last.end = end;
                return;
            }
        }
        startBlock(chapterItem);
    }

    public final void startBlock(ChapterItem2 chapterItem) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(chapterItem.getCid());
        this.blocks.add(new CidRange(arrayList, chapterItem.getContentOffsetStart(), chapterItem.getContentOffsetEnd()));
    }
}
