package com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d;

/**
 * One of the presenter's option groups (beside the page-turning options of this package); the
 * presenter builds it with its other options (ReaderPresenter.mChapterTailHolder) and nothing
 * reads an option of it.
 */
public class a0BA9su101a0BA9su9a4u101 {
}
