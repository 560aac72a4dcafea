/*
 * Reads the match flag and rank directly off items cast to ItemState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ranking;

import com.bytedance.sdk.commonsdk.biz.proguard.state.ItemState;

public class ItemRankAccessor implements ItemRanker {
    public ItemRankAccessor(RankingContext data) {}

    @Override
    public boolean isMatch(Object item) {
        // Non-ItemState items throw ClassCastException; null throws NullPointerException.
        return ((ItemState) item).matched;
    }

    @Override
    public int getRank(Object item) {
        return ((ItemState) item).rank;
    }
}
