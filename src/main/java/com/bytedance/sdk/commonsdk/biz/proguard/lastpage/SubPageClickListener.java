/*
 * Click handler for a recommended-book card that opens the book's url as a sub page through
 * ChapterInfo. It uses the card holder's context read at click time and ignores the click when
 * that context is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.view.View;

public class SubPageClickListener implements View.OnClickListener {

    public final RecommendCardHolder holder;
    public final String subPageUrl;

    public SubPageClickListener(RecommendCardHolder holder, String subPageUrl) {
        this.holder = holder;
        this.subPageUrl = subPageUrl;
    }

    @Override
    public void onClick(View v) {
        if (holder.context != null) {
            new com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo(holder.context, null).openSubPage(subPageUrl);
        }
    }
}
