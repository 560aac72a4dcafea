package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

/**
 * A book event on the novel bus: the book it is about and where it came from (e.g.
 * "more_chapter_pay"). HeaderRefreshSink only checks its type; NovelDetailCallback opens the
 * book's detail page.
 */
public class TabEvent implements TaskMarker {
    public final AbstractReaderData task;
    public final String source;

    public TabEvent(AbstractReaderData task, String source) {
        this.task = task;
        this.source = source;
    }
}
