/*
 * Single test that decides whether a Book is accepted, given a reason string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import org.geometerplus.fbreader.book.Book;

public interface BookFilter {
	boolean accept(Book book, String reason);
}
