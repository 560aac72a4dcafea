/*
 * Keeps an ordered list of ChapterProgress entries and turns a chapter's trimmed label, its
 * numeric index field, or a key ending in "_<number>" into a list position, with -1 meaning not
 * found. get turns a position back into an entry and returns null outside the list. The binary
 * search by position only works if entries were added in ascending index order, because add
 * appends without sorting. The synchronized methods share the instance lock, and their calls to
 * size and get re-enter it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Most methods lock on this instance, including clear.
 */
public class ChapterIndex {

    /**
     * Holds entries in insertion order; null entries are allowed and both lookups step around them
     * differently.
     */
    public ArrayList<ChapterProgress> chapters;

    public ChapterIndex() {
        // 200 is only the starting capacity; the list still grows past it as entries are added.
        int defaultInitialCapacity = 200;
        chapters = new ArrayList<ChapterProgress>(defaultInitialCapacity);
    }

    public synchronized int findIndexByCid(String cid) {
        int i = -1;

        int size = size();
        String realCid;
        for (i = 0; i < size; i++) {
            ChapterProgress chapterProgress = chapters.get(i);
            if (null == chapterProgress) {
                continue;
            }
            // A non-empty cid is trimmed before comparing, so " c1 " matches a label "c1"; a null
            // cid never equals a label, so it ends with -1.
            realCid = cid;
            if (!TextUtils.isEmpty(realCid)) {
                realCid = realCid.trim();
            }

            // Returns the first match, so when labels repeat, later entries with the same label
            // are never found.
            if (chapterProgress.label.trim().equals(realCid)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void clear() {
        if (chapters != null) {
            chapters.clear();
        }
    }

    public synchronized void add(ChapterProgress chapterProgress) {
        chapters.add(chapterProgress);
    }

    /**
     * Binary search on ChapterProgress.index; for example, indices [0,5,9] and position 9 give
     * middle 1 (5 < 9, low becomes 2), then middle 2, which matches and returns 2.
     */
    public synchronized int findIndexByPosition(int position) {
        int lowIndex = 0;
        int highIndex = size() - 1;
        while (lowIndex <= highIndex) {
            int middleIndex = (lowIndex + highIndex) / 2;
            ChapterProgress middle = get(middleIndex);
            // A null entry at the probe point ends the search with -1 even if the position exists
            // elsewhere.
            if (null == middle) {
                return -1;
            } else if (middle.index == position) {
                return middleIndex;
            } else if (position < middle.index) {
                highIndex = middleIndex - 1;
                continue;
            } else {
                lowIndex = middleIndex + 1;
            }
        }
        return -1;
    }

    public synchronized ChapterProgress get(int index) {
        int size = size();
        if (index < 0 || index >= size) {
            return null;
        } else {
            return chapters.get(index);
        }
    }

    /**
     * Not synchronized itself; only the final search takes the lock.
     */
    public int findIndexByKey(String cDotN) {
        // pattern is <cid>_<number>
        if (TextUtils.isEmpty(cDotN)) {
            return -1;
        } else {
            // Only the last token counts: "a_b_7" gives 7, and "abc_" splits to ["abc"] because
            // trailing empty strings are dropped, which returns -1.
            String[] tokens = cDotN.split("_");
            if (null == tokens || tokens.length <= 1) {
                return -1;
            } else {
                String numberStr = tokens[tokens.length - 1]; // get last number part
                try {
                    int position = Integer.parseInt(numberStr);
                    return findIndexByPosition(position);
                } catch (Exception exp) {
                    exp.printStackTrace();
                    return -1;
                }
            }
        }
    }

    /**
     * get list-size
     */
    public synchronized int size() {
        return chapters.size();
    }
}
