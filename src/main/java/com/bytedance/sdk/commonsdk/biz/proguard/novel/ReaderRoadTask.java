package com.bytedance.sdk.commonsdk.biz.proguard.novel;

/**
 * A pending task on the reader's way that ShelfTracker keeps in its readerRoadTasks stack; a
 * finished purchase (ads removed) drops them all.
 */
public class ReaderRoadTask {
}
