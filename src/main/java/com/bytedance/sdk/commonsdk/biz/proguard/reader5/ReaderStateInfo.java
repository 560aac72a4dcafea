package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * The reader's state handed to AppContextHolder.onReaderAttached when the scrolling reader is
 * attached. The holder reads the chapter and the position to load from the presenter's page view
 * itself, so nothing is read from this state.
 */
public class ReaderStateInfo {
}
