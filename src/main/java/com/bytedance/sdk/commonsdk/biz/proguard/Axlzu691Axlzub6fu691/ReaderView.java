package com.bytedance.sdk.commonsdk.biz.proguard.Axlzu691Axlzub6fu691;

/**
 * The reader view a book is opened into (ReaderPresenter.openBook's readerView); callers pass
 * null and the presenter shows the book in its tail page view instead.
 */
public class ReaderView {
}
