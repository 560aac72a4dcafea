/*
 * Book title value whose language is always "en" and whose equals and hashCode depend only on the
 * getTitle() text, so two instances with the same text match as HashMap keys.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import com.bytedance.sdk.commonsdk.biz.proguard.title.TitleBase;

public class BookTitle extends TitleBase {

	public BookTitle(String title) {
		super(title);
	}

	@Override
	public String getLanguage() {
		return "en";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BookTitle)) {
			return false;
		}
		BookTitle bookTitle = (BookTitle) o;
		return getTitle().equals(bookTitle.getTitle());
	}

	@Override
	public int hashCode() {
		return getTitle().hashCode();
	}
}
