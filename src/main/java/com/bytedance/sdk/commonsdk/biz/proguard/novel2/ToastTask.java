/*
 * Shows a message string through the chapter reference of the PiratedNovelBridge singleton, which
 * is looked up again on every showToast call. The constructor also keeps a source and a chapter
 * wrapper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;

public class ToastTask {
    public final NovelSource source;
    public final ChapterInfoWrapper chapterInfo;

    public ToastTask(NovelHijackHandler novelhijackhandler, NovelSource novelsource, ChapterInfoWrapper chapterinfowrapper) {
        source = novelsource;
        chapterInfo = chapterinfowrapper;
    }

    public void showToast(String s) {
        PiratedNovelBridge.getInstance().getChapterRef().showMessage(s);
    }
}
