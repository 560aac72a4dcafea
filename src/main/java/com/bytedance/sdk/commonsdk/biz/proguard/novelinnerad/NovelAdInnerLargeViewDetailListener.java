package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

/** The detail button listener of a large in-reader ad; it keeps its view and adds nothing to the defaults. */
public class NovelAdInnerLargeViewDetailListener implements NovelAdInnerDetailBtnView.a0BA9su101a0BA9su9a4u101 {
    public final NovelAdInnerLargeView view;

    public NovelAdInnerLargeViewDetailListener(NovelAdInnerLargeView view) {
        this.view = view;
    }
}
