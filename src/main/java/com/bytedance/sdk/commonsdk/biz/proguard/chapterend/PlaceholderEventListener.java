package com.bytedance.sdk.commonsdk.biz.proguard.chapterend;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

/**
 * Re-applies the chapter-end comment card's theme on each theme-change event; an event that is
 * not a NovelPlaceholder throws ClassCastException before the refresh.
 */
public class PlaceholderEventListener implements Sink {
    public final NovelChapterEndCommentView view;

    public PlaceholderEventListener(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object data) {
        NovelPlaceholder event = (NovelPlaceholder) data;
        view.onThemeChanged();
    }
}
