package com.baidu.searchbox.discovery.novel;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;

/**
 * The reader calls of the novel JS bridge (ChapterInfo), made on the bridge's context.
 */
public class NovelInterfaceProxySubject {
    public final Context context;

    public NovelInterfaceProxySubject(Context context) {
        this.context = context;
    }

    /**
     * Opens the reader on the book the page names ({"gid", "name", "author", "free", "image"});
     * false without a gid or a context.
     */
    public boolean openReader(String json) {
        return NovelHijackHandler.openReader(context, json);
    }
}
