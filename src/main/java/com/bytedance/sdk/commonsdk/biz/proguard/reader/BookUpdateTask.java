/*
 * Runnable that branches on the book's id. When myId is zero or more it reads the book's file and
 * sets up empty lookup maps keyed by BookTitle, tag string and StringPair, plus insertion-ordered
 * sets for decimals and children; otherwise it reads the file, encoding, language and title.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import java.util.HashMap;
import java.util.LinkedHashSet;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class BookUpdateTask implements Runnable {
	public final Book book;

	public BookUpdateTask(Book book) {
		this.book = book;
	}

	public void run() {
		if (book.myId >= 0) {
			final ZLFile file = book.File;

					final HashMap<BookTitle, Long> authorIds = new HashMap<>();
					final HashMap<String, Long> tagIds = new HashMap<>();
					final HashMap<StringPair, Long> seriesIds = new HashMap<>();
					final HashMap<StringPair, Long> labelIds = new HashMap<>();
					final LinkedHashSet<DecimalEntry> updatedDecimals = new LinkedHashSet<>();
					final LinkedHashSet<Object> updatedChildren = new LinkedHashSet<>();
					throw null;
		} else {
			final ZLFile file = book.File;
			final String encoding = book.myEncoding;
			final String lang = book.myLanguage;
			final String title = book.getTitle();

					throw null;
		}
	}
}
