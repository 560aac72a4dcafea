package com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679;

/**
 * The listener a book is opened with (ReaderPresenter.openBook / openBookAsync). The presenter
 * takes it along with the book but calls nothing on it; the open's end is told through the load
 * listeners of this package.
 */
public interface WeUtgu141WeUtgua1eu141 {
}
