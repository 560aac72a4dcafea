/*
 * Marker2 implementation whose constructor accepts a NovelCoreReaderManagerCallbackImpl and a book
 * id but stores neither.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class ReaderCallback implements Marker2 {

    public ReaderCallback(NovelCoreReaderManagerCallbackImpl impl, long bookId) {
    }

}
