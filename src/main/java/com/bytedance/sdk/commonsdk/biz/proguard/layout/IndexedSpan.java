/*
 * Builds a TextSpan in the position's paragraph whose element range comes from an IndexList. The
 * first entry gives the start, and the entry TextHelper.getItemFromEnd returns for argument 1
 * gives the end. When the list's indices are null or empty, both ends fall back to the position's
 * own element index, so the span covers that one element.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.Collections;
import java.util.List;

import app.reader.engine.text.model.TextSpan;

public class IndexedSpan extends TextSpan {
    public IndexedSpan(TextPosition textReferenceCoordinates, IndexList indexList) {
        super(
                textReferenceCoordinates.getParagraphIndex(),
                startElementIndex(textReferenceCoordinates, indexList),
                endElementIndex(textReferenceCoordinates, indexList)
        );
    }

    private static int startElementIndex(TextPosition position, IndexList list) {
        int elementIndex = position.getElementIndex();

        // Null indices are treated as an empty list, so the single isEmpty check below covers both
        // the null and the empty case.
        List<Integer> startIndices = list.indices != null ?
                Collections.unmodifiableList(list.indices) : Collections.<Integer>emptyList();
        if (!startIndices.isEmpty()) {
            elementIndex = startIndices.get(0);
        }
        return elementIndex;
    }

    private static int endElementIndex(TextPosition position, IndexList list) {
        int elementIndex = position.getElementIndex();

        // The end is read from the same indices list as the start, so only the entry picked
        // differs between the two helpers.
        List<Integer> endIndices = list.indices != null ?
                Collections.unmodifiableList(list.indices) : Collections.<Integer>emptyList();
        if (!endIndices.isEmpty()) {
            elementIndex = ((Integer) TextHelper.getItemFromEnd(endIndices, 1)).intValue();
        }
        return elementIndex;
    }
}
